/*
 * Shows a promotion screen built from one signed request. Each resume, and each pull-down, runs a
 * refresh; after a one-second delay it fetches gold and score figures, a team count, banner images
 * and rule images, and fills the views. The view fields are filled by the injector before initView
 * runs, and initView ties pull-to-refresh to the scroll position. The reply's lists are kept in
 * images and rules, which the banner holder and the gallery adapter read. Banner taps and two
 * clickable views open other screens.
 */
package com.daldetix.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.daldetix.R;
import com.daldetix.base.BaseFragment;
import com.daldetix.bean.Tuiguangbean;
import com.daldetix.bean.imagesbean;
import com.daldetix.http.ApiManager;
import com.daldetix.http.BaseResult;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.http.Response;
import com.daldetix.http.RxHttp;
import com.daldetix.ui.activity.MyteamActivity;
import com.daldetix.ui.activity.MyteamlvActivity;
import com.daldetix.ui.activity.user.MyyaoqingActivity;
import com.daldetix.ui.activity.user.PayvipActivity;
import com.daldetix.ui.activity.user.ShimrenzActivity;
import com.daldetix.util.AppUtil;
import com.daldetix.util.MyScrollView;
import com.daldetix.util.RoundImagecfView;
import com.daldetix.util.RoundNavigationIndicator;
import com.daldetix.util.SwipeRefreshLayoutCompat;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Acts as its own swipe layout's refresh listener, so both a pull-down and onResume end in
 * onRefresh.
 */
public class Tuigfragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.tv_td_product)
    TextView          tvTdProduct;
    @InjectView(R.id.tv_th_product)
    TextView          tvThProduct;
    @InjectView(R.id.tv_td_product2)
    TextView          tvTdProduct2;
    @InjectView(R.id.tv_th_product2)
    TextView          tvThProduct2;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner  convenientBanner;
    @InjectView(R.id.ll_intrer)
    RoundNavigationIndicator indicator;
    @InjectView(R.id.scrollView)
    MyScrollView      scrollView;
    @InjectView(R.id.swipeRefresh)
    SwipeRefreshLayoutCompat swipeRefresh;
    @InjectView(R.id.vp_gallery_vp)
    ViewPager         vpGalleryVp;
    @InjectView(R.id.ll_gallery_outer)
    LinearLayout      llGalleryOuter;
    @InjectView(R.id.ll_intrer2)
    RoundNavigationIndicator llIntrer2;
    @InjectView(R.id.rr_team)
    RelativeLayout    rrTeam;
    @InjectView(R.id.tv_num)
    TextView          tvNum;
    @InjectView(R.id.tv_commitlv)
    TextView          tvCommitlv;
    /**
     * Both lists are null until the first successful reply. rules backs MyAdapter's page count,
     * and images feeds the banner and sets the indicator length.
     */
    private List<imagesbean> rules;
    private List<imagesbean> images;
    /**
     * Replaced by the data of each reply whose code is "0".
     */
    Tuiguangbean tuiguangbean;

    @Override
    protected int intiLayout() {
        // Layout resource for this fragment; it must contain every id that the injector binds with
        // findRequiredView.
        return R.layout.fragment_tuigua;
    }


    /**
     * Left empty; loading is driven by onResume through onRefresh.
     */
    @Override
    protected void initData() {
    }



    @Override
    protected void initView() {
        // Registers this fragment as the listener, so a pull-down calls onRefresh.
        if (swipeRefresh != null) {

            //设置进度View距离顶部的距离
            swipeRefresh.setProgressViewOffset(false, 0,
                    AppUtil.dip2px(getActivity(), 48));
            //设置刷新圈的颜色
            swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefresh.setOnRefreshListener(this);
        }

        //注册一个改变监听
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Pull-to-refresh is enabled only while the scroll view sits at its top, so a
                // downward drag inside scrolled content scrolls it instead of refreshing. For
                // example, scrollY 0 enables refreshing and scrollY 120 disables it.
                if (scrollView.getScrollY() == 0) {
                    swipeRefresh.setEnabled(true);
                } else {
                    swipeRefresh.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment becomes visible again, so the figures are current after
        // returning from any screen this fragment opens.
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // Shows the spinner at once, then after 1000 ms calls gettuiguang and hides the spinner as
        // soon as that call returns.
        swipeRefresh.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gettuiguang();
                swipeRefresh.setRefreshing(false);
            }
        }, 1000);

    }

    private void gettuiguang() {
        // The timestamp is the only plain entry in map before signing, and the same string also
        // prefixes the signed text.
        String stringDate = MyTimeUtils.getStringDate();
        SortedMap<String, String> map = new TreeMap<>();
        TreeMap<String, Object> mapTwo = new TreeMap<>();
        map.put("createTime", stringDate);
        // mapTwo is handed to GlobalParams.encrypt together with map and then serialized. The
        // signature covers that JSON rather than map itself.
        GlobalParams.encrypt(mapTwo, map);
        // Because mapTwo is a TreeMap, Gson writes its keys in sorted order, so the JSON and the
        // signature do not depend on the order in which entries were inserted.
        String json = new Gson().toJson(mapTwo);
        String str = stringDate + json;
        // The sign value is the MD5 of the timestamp followed directly by the JSON text; it is
        // added to map, which is what the request sends.
        map.put("sign", MD5.getMD5Str(str));
        new RxHttp<BaseResult<Tuiguangbean>>().send(ApiManager.getService().recommend(map),
                new Response<BaseResult<Tuiguangbean>>(getActivity(), false, "") {
                    @Override
                    public void onNext(BaseResult<Tuiguangbean> data) {
                        super.onNext(data);
                        // Response codes are compared as strings. "0" fills the screen, and
                        // "40000" broadcasts the walletc action. Any other code except "90000"
                        // shows the reply's desc as a long toast, while "90000" does nothing.
                        if (data.response.toString().equals("0")) {
                            tuiguangbean = data.data;
                            tvTdProduct.setText(tuiguangbean.getTd_gold());
                            tvThProduct.setText(tuiguangbean.getAll_gold());
                            tvTdProduct2.setText(tuiguangbean.getTd_score_lock());
                            tvThProduct2.setText(tuiguangbean.getAll_score_lock());
                            // The person suffix is appended to the group value, so a group of 12
                            // shows "12人".
                            tvNum.setText(tuiguangbean.getGroup() + "人");
                            rules = data.data.getRules();
                            images = data.data.getImages();
                            setBanner(images);
                            // The banner turns its pages every 3000 ms, using the pages setBanner
                            // has just set from images.
                            convenientBanner.startTurning(3000);
                            // One indicator dot per image, with the first dot selected and
                            // redrawn. An empty images list gives zero dots.
                            indicator.setLenght(images.size());
                            indicator.setSelected(0);
                            indicator.draw();
                            // Set again on each successful reply; it moves the selected dot to
                            // whichever banner page is shown.
                            convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Guards against a page change arriving after reset has nulled
                                    // the indicator field.
                                    if (indicator != null) {
                                        indicator.setSelected(position);
                                        indicator.draw();
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });

                            // A new adapter is built for each reply, so the gallery's page count
                            // is read from the new rules list.
                            MyAdapter adapter = new MyAdapter();
                            vpGalleryVp.setAdapter(adapter);
                            //设置缓存预加载的页数
                            vpGalleryVp.setOffscreenPageLimit(2);
                            // Keeps two pages on each side of the current one loaded and returns
                            // the gallery to its first rule page on every reload.
                            vpGalleryVp.setCurrentItem(0);
                            // Touches on the outer layout are forwarded to the ViewPager, so
                            // swipes in the area around the pager still change pages. The pager's
                            // return value reports whether it consumed the touch.
                            llGalleryOuter.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return vpGalleryVp.dispatchTouchEvent(motionEvent);
                                }
                            });
                        } else if (data.response.toString().equals("40000")) {
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            // The intent is explicit: it names the receiver class by package and
                            // class name instead of relying on the action alone.
                            intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            getActivity().sendBroadcast(intent);
                        } else if (!data.response.toString().equals("90000")) {
                            toastLong(data.desc);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures are only logged after the base handling, so the views keep
                        // whatever values they already show.
                        e.printStackTrace();
                    }
                });
    }


    @OnClick({R.id.rr_team, R.id.tv_commitlv})
    public void onViewClicked(View view) {
        // Receives clicks from both ids that the injector wires up; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.rr_team:
                startActivity(new Intent(getActivity(), MyteamActivity.class));
                break;
            case R.id.tv_commitlv:
                startActivity(new Intent(getActivity(), MyteamlvActivity.class));
                break;
        }
    }

    /**
     * Banner pages are created by NetworkImageHolderView from the given list. A tap picks a screen
     * by the tapped item's genre string: "0" opens PayvipActivity, "1" opens MyyaoqingActivity
     * with extra flag "1", "2" opens ShimrenzActivity and "3" opens MyteamActivity. Any other
     * genre does nothing.
     */
    private void setBanner(final List<imagesbean> banner) {
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, banner)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        // equals is called on the genre value itself, so an item with a null genre
                        // throws here instead of being ignored.
                        if (banner.get(position).getGenre().equals("0")) {
                            Intent intent = new Intent(getActivity(), PayvipActivity.class);
                            startActivity(intent);
                        } else if (banner.get(position).getGenre().equals("2")) {
                            Intent intent = new Intent(getActivity(), ShimrenzActivity.class);
                            startActivity(intent);
                        } else if (banner.get(position).getGenre().equals("1")) {
                            Intent intent = new Intent(getActivity(), MyyaoqingActivity.class);
                            intent.putExtra("flag", "1");
                            startActivity(intent);
                        } else if (banner.get(position).getGenre().equals("3")) {

                            Intent intent = new Intent(getActivity(), MyteamActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Each banner page gets its own holder. createView makes the round image view, stretched to
     * fill, and UpdateUI later loads that page's image into it.
     */
    private class NetworkImageHolderView implements Holder<imagesbean> {
        private RoundImagecfView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new RoundImagecfView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, imagesbean data) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // Appending "" turns a null image into the text "null" instead of passing null to
            // Glide. DiskCacheStrategy.ALL keeps both the source image and the resized image on
            // disk.
            Glide.with(getActivity()).load(data.getImage() + "").apply(options).into(imageView);

        }
    }

    //用于对图片进行滑动切换
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The page count comes from the rules list, which gettuiguang sets before it creates
            // this adapter.
            return rules.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates gallery_item, loads the rule's image into item_fancycoverflow and
            // adds itself to the container. The view is also returned as the page key.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.gallery_item, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_fancycoverflow);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getActivity()).load(rules.get(position).getImage() + "").apply(options).into(imageView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the page view that instantiateItem returned, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A plain identity check is enough, because instantiateItem returns the page view
            // itself as its key.
            return view == object;
        }
    }
}
