/*
 * Shows a paged list of records from the listhome request, where pull-to-refresh reloads page 0
 * and scrolling to the end fetches the following pages. initView wires the swipe layout, the
 * recycler view and its load-more wrapper adapter, then starts the first refresh. sellerAdd builds
 * a signed request from the current page counter and then replaces or appends the adapter's rows;
 * every outcome stops both loading indicators. RecycleAdapter fills each row with an item's icon,
 * title, time and number.
 */
package com.daldetix.ui.activity.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.daldetix.R;
import com.daldetix.base.BaseActivity;
import com.daldetix.bean.homelvuitenbean;
import com.daldetix.http.ApiManager;
import com.daldetix.http.Base2Result;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.http.Response;
import com.daldetix.http.RxHttp;
import com.daldetix.tool.ListBaseAdapter;
import com.daldetix.tool.SuperViewHolder;
import com.daldetix.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class HuludetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.user_setting)
    RelativeLayout userSetting;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the row data; the recycler view displays the mLuRecyclerViewAdapter wrapper around it,
     * so that wrapper is what gets notified after each load.
     */
    RecycleAdapter recycleAdapter;
    /**
     * Page index sent to the server: reset to 0 by onRefresh, raised by each load-more, and
     * lowered again when a load-more fails.
     */
    private int mCurrentCounter = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Overwritten with each response's page rather than accumulated; the adapter keeps the full
     * set of rows.
     */
    private List<homelvuitenbean> list = new ArrayList<>();
    int TotalPage;

    ImageView startline, end_line;
    TextView tv_start, tv_endtxt;



    @Override
    public int intiLayout() {
        return R.layout.activity_huludetail;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {
        tvName.setText("葫芦详情");
        if (swipeRefreshLayout != null) {
            // Moves the spinner's resting position down by 48dp, converted to pixels for the
            // screen density.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        //使用线性布局
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        //初始化适配器
        recycleAdapter = new RecycleAdapter(this);
        //设置加载更多的适配器
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        //设置加载更多监听器
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, because sellerAdd reads
                // mCurrentCounter; after a refresh the first load-more asks for page 1.
                mCurrentCounter++;
                sellerAdd(1);
            }
        });


        // Loads the first page as soon as the views exist, reusing the refresh path so the spinner
        // shows during the initial load.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mCurrentCounter = 0;
        //执行下拉刷新的操作
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        sellerAdd(0);
    }

    // flag 0 replaces the list, any other value appends the next page
    private void sellerAdd(final int flag) {
        String createTime = MyTimeUtils.getStringDate();
        // TreeMap keeps keys sorted, so the JSON built below always lists the same parameters in
        // the same order and gives the same signature.
        SortedMap<String, Object> map2 = new TreeMap<>();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("page", mCurrentCounter);

        map2.put("createTime", createTime);
        GlobalParams.encrypt(map, map2);

        String json = new Gson().toJson(map);
        // The signature is the MD5 of the timestamp followed by the JSON of map. If map holds only
        // the page, page 1 signs the timestamp followed by {"page":1}.
        String sign = MD5.getMD5Str(createTime + json);
        map2.put("sign", sign);

        new RxHttp<>().send(ApiManager.getService().listhome(map2), new Response<Base2Result<homelvuitenbean>>(this, false, "") {
            @Override
            public void onNext(Base2Result<homelvuitenbean> result) {
                super.onNext(result);

                // Response code 0 is success and 40000 has its own branch. Any other code takes
                // the failure branch.
                if (result.response.toString().equals("0")) {

                    list = result.data;

                    // A refresh clears the adapter before adding, so page 0 replaces the rows. A
                    // load-more only appends, so earlier pages stay.
                    if (flag == 0) {
                        //加载数据
                        recycleAdapter.clear();
                        recycleAdapter.addAll(list);
                        //尾部加载数据初始化
                        recyclerview.refreshComplete(10);
                        //头部
                        swipeRefreshLayout.setRefreshing(false);
                        //更新适配器
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        //加载数据
                        recycleAdapter.addAll(list);
                        //尾部加载数据初始化
                        recyclerview.refreshComplete(10);
                        //头部
                        swipeRefreshLayout.setRefreshing(false);
                        //更新适配器
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    }

                } else if (result.response.toString().equals("40000")) {
                    //尾部加载数据初始化
                    recyclerview.refreshComplete(10);
                    //头部
                    swipeRefreshLayout.setRefreshing(false);
                    //更新适配器
                    mLuRecyclerViewAdapter.notifyDataSetChanged();

                    // Code 40000 leaves the list unchanged and sends an explicit broadcast with
                    // action walletc to MyReceiver in this package.
                    Intent intent = new Intent();
                    intent.setAction("walletc");
                    intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);

                } else {
                    // Undoes the increment from onLoadMore so the next scroll asks for the failed
                    // page again. For example, counter 2 fails, drops back to 1, and the next
                    // load-more requests 2 again.
                    if (flag != 0) mCurrentCounter--;
                    //尾部加载数据初始化
                    recyclerview.refreshComplete(10);
                    //头部
                    swipeRefreshLayout.setRefreshing(false);
                    //更新适配器
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (recyclerview != null) {
                    if (flag != 0) mCurrentCounter--;

                    //尾部加载数据初始化
                    recyclerview.refreshComplete(10);
                    //头部
                    swipeRefreshLayout.setRefreshing(false);
                    //更新适配器
                    mLuRecyclerViewAdapter.notifyDataSetChanged();

                }
            }
        });
    }


    public class RecycleAdapter extends ListBaseAdapter<homelvuitenbean> {

        private List<homelvuitenbean> menu = new ArrayList<homelvuitenbean>();


        public RecycleAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            // Re-reads the adapter's current list on every bind, so position indexes the data that
            // clear and addAll last left.
            menu = getDataList();

            ImageView photo = (ImageView) holder.getView(R.id.Imphoto);
            TextView title = (TextView) holder.getView(R.id.xiuname);
            TextView time = (TextView) holder.getView(R.id.tv_time);
            TextView price = (TextView) holder.getView(R.id.tv_price);
            // Failed loads show ct_13, and Glide keeps both the source and the transformed image
            // in its disk cache.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.ct_13)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // Concatenating an empty string turns a null icon into the text "null" instead of
            // passing null to load.
            Glide.with(HuludetailActivity.this)
                    .load(menu.get(position).getIcon() + "")
                    .apply(options)
                    .into(photo);

            title.setText(menu.get(position).getTitle());
            time.setText(menu.get(position).getCreatetime());
            price.setText(menu.get(position).getNum());

        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_tuigiten;
        }
    }

    /**
     * The back button closes this screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
