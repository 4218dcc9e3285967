/*
 * Drives a home screen that fetches a summary from the server and shows it in text views and in a
 * rotating image banner with a dot indicator. It also opens dialogs that send two further
 * requests. Every onResume and every pull-to-refresh goes through onRefresh, which calls gethome
 * after a one-second delay. A "0" response stores homebean and num, which the click handlers and
 * the planting dialog read later. gethome, get_pool and gold_store all build the same signed
 * parameter map. For every request, "40000" sends a broadcast, "90000" is ignored, and any other
 * non-zero code shows the server's desc.
 */
package com.daldetix.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.daldetix.bean.Homebean;
import com.daldetix.bean.imagesbean;
import com.daldetix.http.ApiManager;
import com.daldetix.http.BaseResult;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.http.Response;
import com.daldetix.http.RxHttp;
import com.daldetix.ui.activity.MyteamActivity;
import com.daldetix.ui.activity.home.ChongzhiActivity;
import com.daldetix.ui.activity.home.HuludetailActivity;
import com.daldetix.ui.activity.user.MyyaoqingActivity;
import com.daldetix.ui.activity.user.PayvipActivity;
import com.daldetix.ui.activity.user.ShimrenzActivity;
import com.daldetix.util.AppUtil;
import com.daldetix.util.AutoHorizontalScrollTextView;
import com.daldetix.util.MyScrollView;
import com.daldetix.util.RoundImagecfView;
import com.daldetix.util.RoundNavigationIndicator;
import com.daldetix.util.SwipeRefreshLayoutCompat;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @InjectView(R.id.tv_gold)
    TextView tvGold;
    @InjectView(R.id.tv_zonliang)
    TextView tvZonliang;
    @InjectView(R.id.Im_icon)
    ImageView ImIcon;
    @InjectView(R.id.line)
    View line;
    @InjectView(R.id.tv_context)
    AutoHorizontalScrollTextView tvContext;
    @InjectView(R.id.rl_message)
    RelativeLayout rlMessage;
    @InjectView(R.id.ll_llbt1)
    LinearLayout llLlbt1;
    @InjectView(R.id.ll_llbt2)
    LinearLayout llLlbt2;
    @InjectView(R.id.ll_ll2)
    LinearLayout llLl2;
    @InjectView(R.id.ll_ll3)
    LinearLayout llLl3;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @InjectView(R.id.ll_intrer)
    RoundNavigationIndicator indicator;
    @InjectView(R.id.scrollView)
    MyScrollView scrollView;
    @InjectView(R.id.swipeRefresh)
    SwipeRefreshLayoutCompat swipeRefresh;
    /**
     * These four popup fields are created together the first time showPopupWindow runs and are
     * reused afterwards.
     */
    private WebView lvmssag;
    private PopupWindow popupmesWindow;
    private View windos;

    private ImageView Im_missnie;
    /**
     * Stays null until the first successful gethome. Click handlers that read it check for null
     * first.
     */
    Homebean homebean;
    /**
     * Multiplier copied from homebean.getNum(). It is used in the tvTso text and to compute
     * et_hulu in the planting dialog.
     */
    private int num;
    @InjectView(R.id.tv_tso)
    TextView tvTso;
    @InjectView(R.id.ll_myorder)
    LinearLayout llMyorder;
    @InjectView(R.id.ll_daiorder)
    LinearLayout llDaiorder;

    TextView bt_getAuthCode;
    EditText fg_code;
    EditText tv_maidanjia;
    EditText tv_mainum;

    @Override
    protected int intiLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {

        if (swipeRefresh != null) {
            // Offsets the refresh spinner to 48dp, converted to pixels through AppUtil.dip2px. The
            // spinner cycles through the four colours that follow.
            swipeRefresh.setProgressViewOffset(false, 0, AppUtil.dip2px(getActivity(), 48));
            swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            // Registers this fragment, so a pull gesture calls onRefresh.
            swipeRefresh.setOnRefreshListener(this);
        }

        // Pull-to-refresh is enabled only while the scroll view sits at the top. For example, at
        // scrollY 120 the swipe is disabled so the gesture scrolls the content, and returning to
        // scrollY 0 enables it again.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                swipeRefresh.setEnabled(scrollView.getScrollY() == 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment becomes visible, so returning from any activity opened
        // here shows fresh data.
        onRefresh();
    }

    @Override
    protected void initData() {


    }


    @Override
    public void onRefresh() {
        // The spinner appears at once, and the fetch starts one second later on the thread of the
        // Handler created here.
        swipeRefresh.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gethome();
                // The spinner is hidden as soon as gethome returns, which is once the request has
                // been handed to RxHttp.send. It does not wait for onNext.
                swipeRefresh.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * 获取首页的方法
     */
    private void gethome() {


        // The three requests sign in the same way: createTime goes into orderUrlMap, both maps
        // pass through GlobalParams.encrypt, and sign is the MD5 of time followed by Gson's JSON
        // of map. Because map is a TreeMap, its keys serialize in sorted order, so equal content
        // gives the same JSON. Here map is empty, so time "T" signs the text "T{}".
        String time = MyTimeUtils.getStringDate();
        SortedMap<String, String> orderUrlMap = new TreeMap<String, String>();
        TreeMap<String, String> map = new TreeMap<>();
        orderUrlMap.put("createTime", time);
        GlobalParams.encrypt(map, orderUrlMap);
        orderUrlMap.put("sign", MD5.getMD5Str(time + new Gson().toJson(map)));

        // Typed as BaseResult<Homebean>, so result.data is the Homebean on success.
        new RxHttp<BaseResult<Homebean>>().send(ApiManager.getService().find(orderUrlMap),
                new Response<BaseResult<Homebean>>(getActivity(), false, "") {
                    @Override
                    public void onNext(BaseResult<Homebean> result) {
                        super.onNext(result);
                        // The response code is compared as a string, and "0" means success.
                        if (result.response.toString().equals("0")) {
                            homebean = result.data;
                            tvGold.setText(homebean.getPool());
                            num = homebean.getNum();
                            // The news title is repeated three times, separated by runs of spaces,
                            // giving the horizontally scrolling text view a longer string to move
                            // through.
                            tvContext.setText(homebean.getNews().getTitle() + "                                " + homebean.getNews().getTitle() + "                                " + homebean.getNews().getTitle());
                            // With num 5, this reads "种1颗葫芦籽，收5个葫芦宝".
                            tvTso.setText("种1颗葫芦籽，收" + num + "个葫芦宝");

                            // images is replaced on every successful load and handed to the
                            // banner, which then turns pages every 3000 ms.
                            images = result.data.getImages();
                            setBanner(images);
                            convenientBanner.startTurning(3000);
                            // The indicator is sized to the image count and reset to the first dot
                            // before the page listener takes over keeping it in step.
                            indicator.setLenght(images.size());
                            indicator.setSelected(0);
                            indicator.draw();
                            // A new page listener is set on each successful load. Each selected
                            // page moves the dot to that position and redraws it.
                            convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Guards against the field having already been cleared by the
                                    // injector's reset when a page change arrives.
                                    if (indicator != null) {
                                        indicator.setSelected(position);
                                        indicator.draw();
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });

                            // When is_out is "1", the news content pops up automatically after
                            // every load, which includes every resume.
                            if (homebean.getIs_out().equals("1")){
                                showPopupWindow(rlMessage,homebean.getNews().getContent());
                            }

                        } else if (result.response.toString().equals("40000")) {
                            // The broadcast carries action "walletc" and names the MyReceiver
                            // component explicitly, so only that receiver gets it.
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            intent.setComponent(new ComponentName("com.daldetix",
                                    "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            getActivity().sendBroadcast(intent);

                        } else if (result.response.toString().equals("90000")) {


                        } else {
                            // Any other code shows the server's desc as a long toast.
                            toastLong(result.desc);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        // Errors go to Response's own onError first and are then printed.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * The banner list from the last successful gethome. It stays null until then.
     */
    private List<imagesbean> images;

    /**
     * Dispatches on view.getId() for the eight ids wired by the view injector. The two
     * ChongzhiActivity entries differ only in the "flag" extra, "0" or "1". The branches that read
     * homebean do nothing before the first successful load.
     */
    @OnClick({R.id.ll_llbt1, R.id.ll_llbt2, R.id.ll_ll2, R.id.ll_ll3, R.id.tv_zonliang, R.id.tv_context,R.id.ll_myorder,R.id.ll_daiorder})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_llbt1:
                intent = new Intent(getActivity(), ChongzhiActivity.class);
                intent.putExtra("flag", "0");
                startActivity(intent);
                break;
            case R.id.ll_llbt2:
                intent = new Intent(getActivity(), ChongzhiActivity.class);
                intent.putExtra("flag", "1");
                startActivity(intent);
                break;
            case R.id.ll_ll2:
                toastLong("敬请期待");
                break;
            case R.id.ll_ll3:
                toastLong("敬请期待");
                break;
            case R.id.tv_zonliang:
                startActivity(new Intent(getActivity(), HuludetailActivity.class));
                break;
            case R.id.tv_context:
                if (homebean != null) {
                    showPopupWindow(rlMessage, homebean.getNews().getContent());
                }
                break;
            case R.id.ll_myorder:
                if (homebean != null) {
                    // When is_pool is "0", opens a confirmation dialog showing the wallet amount;
                    // otherwise it only shows a toast.
                    if (homebean.getIs_pool().equals("0")){
                       tologin(homebean.getWallet());
                    }else {
                        toastLong("您已摘取过");
                    }
                }
                break;
            case R.id.ll_daiorder:
                if (homebean != null) {
                // The planting dialog reads num and lock_score_rebate from homebean, so it opens
                // only after a load.
                papupzhonghulu();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a dialog that a touch outside does not close. qchu only dismisses it, while commit
     * dismisses it and then calls get_pool. count is displayed only and is not sent with the
     * request.
     */
    public void tologin(final String count) {
        final Dialog dl = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tologin, null);
        TextView commit = (TextView) view.findViewById(R.id.commit);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        TextView qchu = (TextView) view.findViewById(R.id.qchu);
        tv_message.setText("              摘取葫芦：" + count + "个              ");
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(view);
        dl.show();
        qchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl.dismiss();
                get_pool();
            }
        });
    }

    /**
     * Sends the same signed request shape as gethome, with an empty body map. On "0" it shows a
     * toast and calls onRefresh, so the home data, including is_pool, is reloaded.
     */
    private void get_pool() {
        String time = MyTimeUtils.getStringDate();
        SortedMap<String, String> orderUrlMap = new TreeMap<String, String>();
        TreeMap<String, String> map = new TreeMap<>();
        orderUrlMap.put("createTime", time);
        GlobalParams.encrypt(map, orderUrlMap);
        orderUrlMap.put("sign", MD5.getMD5Str(time + new Gson().toJson(map)));

        new RxHttp<BaseResult>().send(ApiManager.getService().get_pool(orderUrlMap),
                new Response<BaseResult>(getActivity(), false, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")) {
                            toastLong("摘取成功");
                            onRefresh();
                        } else if (result.response.toString().equals("40000")) {
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            intent.setComponent(new ComponentName("com.daldetix",
                                    "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            getActivity().sendBroadcast(intent);

                        } else if (result.response.toString().equals("90000")) {


                        } else {
                            toastLong(result.desc);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 种葫芦
     */
    public void papupzhonghulu() {
        // Builds the planting dialog, where et_hulu shows num times the count typed into et_num.
        // For example, with num 3, typing "4" shows "12".
        final Dialog dl = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pupap_zhonghulu, null);
        Button queding = (Button) view.findViewById(R.id.queding);
        ImageView im_missnie = (ImageView) view.findViewById(R.id.Im_missnie);
        EditText et_num = (EditText) view.findViewById(R.id.et_num);
        TextView et_hulu = (TextView) view.findViewById(R.id.et_hulu);
        TextView tv_conetxt = (TextView) view.findViewById(R.id.tv_conetxt);
        EditText et_psw = (EditText) view.findViewById(R.id.et_psw);
        et_hulu.setText( ""+num * Integer.parseInt(et_num.getText().toString()));
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes only when the text is non-empty, so clearing the field leaves the
                // last product on screen.
                if (s.toString() != null && !s.toString().equals("")) {
                    et_hulu.setText( ""+num * Integer.parseInt(et_num.getText().toString()));
                }
            }
        });
        // The multiple of lock_score_rebate and the num multiplier are only shown as text here.
        tv_conetxt.setText("种入葫芦需要" + homebean.getLock_score_rebate() + "的倍数，种入之后获得" + num + "倍葫芦籽");
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(view);
        dl.show();
        im_missnie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl.dismiss();
            }
        });

        // Checks the count first and then the password, each with its own toast. Only when both
        // are non-empty does the dialog close and gold_store send both as strings.
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_num.getText().toString().equals("")) {
                    if (!et_psw.getText().toString().equals("")) {
                        dl.dismiss();
                        gold_store(et_num.getText().toString(), et_psw.getText().toString());
                    } else {
                        toastLong("请输入安全密码");
                    }
                } else {
                    toastLong("请输入数量");
                }
            }
        });

    }

    /**
     * 种植
     */
    public void gold_store(String num, String psw) {
        // num and salepwd go into the body map, so they feed both GlobalParams.encrypt and the
        // sign. This request is the only one that passes true to Response.
        String time = MyTimeUtils.getStringDate();
        SortedMap<String, String> orderUrlMap = new TreeMap<String, String>();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("num", num);
        map.put("salepwd", psw);
        orderUrlMap.put("createTime", time);
        GlobalParams.encrypt(map, orderUrlMap);
        orderUrlMap.put("sign", MD5.getMD5Str(time + new Gson().toJson(map)));

        new RxHttp<BaseResult>().send(ApiManager.getService().gold_store(orderUrlMap),
                new Response<BaseResult>(getActivity(), true, "") {

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        // Success only shows a toast and does not trigger a refresh.
                        if (result.response.toString().equals("0")) {
                            toastLong("种植成功");
                        } else if (result.response.toString().equals("40000")) {
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            intent.setComponent(new ComponentName("com.daldetix",
                                    "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            getActivity().sendBroadcast(intent);

                        } else if (result.response.toString().equals("90000")) {


                        } else {
                            toastLong(result.desc);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 自定义弹框
     */
    @SuppressLint("WrongConstant")
    public void showPopupWindow(View parent, String message) {
        // The popup, its layout, the close button and the WebView are built once. Later calls only
        // reload the content and show the same window again.
        if (popupmesWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            windos = layoutInflater.inflate(R.layout.tosmaagelist, null);
            Im_missnie = (ImageView) windos.findViewById(R.id.Im_missnie);
            lvmssag = (WebView) windos.findViewById(R.id.lvmssag);
            popupmesWindow = new PopupWindow(windos, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The close listener is reassigned on every call and always dismisses the single shared
        // popup.
        Im_missnie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupmesWindow.dismiss();
            }
        });

        // message is rendered as HTML in UTF-8 with no base URL.
        lvmssag.loadDataWithBaseURL(null, message, "text/html", "utf-8", null);
        popupmesWindow.setFocusable(true);
        popupmesWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set on the line before, so ADJUST_RESIZE is the one in
        // effect.
        popupmesWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable together with focusable lets a touch outside or the back key
        // dismiss the popup on older platform versions.
        popupmesWindow.setBackgroundDrawable(new BitmapDrawable());
        // Centred in the window that holds parent, which is rlMessage in both callers.
        popupmesWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * ConvenientBanner gets one holder per page from the creator in setBanner. createView must run
     * before UpdateUI on the same holder, because UpdateUI loads into the imageView that
     * createView stored. The view uses FIT_XY.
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
        public void UpdateUI(Context context, int position, imagesbean data) {
            // Glide centre-crops each image and keeps all disk caching. Concatenating "" turns a
            // null image into the text "null" instead of a null model.
            RequestOptions requestOptions = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getActivity()).load("" + data.getImage()).apply
                    (requestOptions).into(imageView);
        }
    }

    /**
     * 加载banner
     */
    private void setBanner(final List<imagesbean> banner) {
        // Hands the list to the banner with a creator for NetworkImageHolderView. Clicks map genre
        // "0" to PayvipActivity, "1" to MyyaoqingActivity with flag "1", "2" to ShimrenzActivity
        // and "3" to MyteamActivity, and any other genre does nothing. The listener captures
        // banner, so each click indexes the list from this call.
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
                        Intent intent;
                        if (banner.get(position).getGenre().equals("0")) {
                             intent = new Intent(getActivity(), PayvipActivity.class);
                            startActivity(intent);
                        } else if (banner.get(position).getGenre().equals("2")) {
                             intent = new Intent(getActivity(), ShimrenzActivity.class);
                            startActivity(intent);
                        } else if (banner.get(position).getGenre().equals("1")) {
                             intent = new Intent(getActivity(), MyyaoqingActivity.class);
                            intent.putExtra("flag","1");
                            startActivity(intent);
                        } else if (banner.get(position).getGenre().equals("3")) {
                             intent = new Intent(getActivity(), MyteamActivity.class);
                            startActivity(intent);
                        }

                    }
                });
    }
}
