/*
 * Shows a paged list of records for one level, switched between two scenes by the mairu and maichu
 * tabs, with pull-to-refresh and load-more. initView reads the name, level and pool extras from
 * the starting intent, sets up the swipe layout and the LuRecyclerView wrapped around
 * RecycleAdapter, then calls onRefresh. onRefresh and the load-more listener both go through
 * sellerAdd, which signs the page, level and scene parameters and calls the listhulv service. Its
 * callback replaces or appends adapter rows according to a type flag. mCurrentCounter and scene
 * are state shared by these paths and by the tab clicks.
 */
package com.daldetix.ui.activity.user;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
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
import com.daldetix.bean.hulvitenbean;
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

public class MyhuluzaiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.progress_bar_h) ProgressBar progressBarH;
    @InjectView(R.id.progress_bar_h2)
    ProgressBar progressBarH2;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tv_endtxt;
    RecycleAdapter recycleAdapter;
    private String name, level;
    @InjectView(R.id.rl2)
    RelativeLayout rl2;
    @InjectView(R.id.ll1)
    LinearLayout ll1;
    @InjectView(R.id.mairu)
    TextView mairu;
    @InjectView(R.id.maichu)
    TextView maichu;
    @InjectView(R.id.im_line1)
    ImageView imLine1;
    @InjectView(R.id.im_line2)
    ImageView imLine2;
    @InjectView(R.id.tv_hulbprice)
    TextView tvHulbprice;
    @InjectView(R.id.tv_hulbprice2)
    TextView tvHulbprice2;
    private String Pool,Pool_money;


    /**
     * Zero-based page index sent as "page". onRefresh resets it to 0, load-more increments it
     * before the request, and a failed load-more decrements it again. So if page 2 fails the index
     * falls back to 1, and the next load-more asks for page 2 again.
     */
    private int mCurrentCounter = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Sent as "scene". onViewClicked sets it to "0" for the mairu tab and "1" for maichu before
     * refreshing.
     */
    private String scene = "0";
    /**
     * Holds only the page most recently returned by the service; the rows collected so far live in
     * recycleAdapter.
     */
    private List<hulvitenbean> list = new ArrayList<>();
    ImageView startline, end_line;
    TextView tv_start;
    int TotalPage;

    @Override
    public void initView() {

        // getExtras() must be non-null and carry these keys; name is dereferenced by equals below,
        // so a missing "name" extra fails there.
        name = getIntent().getExtras().getString("name");
        level = getIntent().getExtras().getString("level");
        Pool = getIntent().getExtras().getString("Pool");
        Pool_money = getIntent().getExtras().getString("Pool_money");


        tvName.setText(name);
        tvHulbprice.setText(Pool);
        tvHulbprice2.setText(Pool_money);

        // When the name extra equals this literal, rl2 and progressBarH2 are hidden and ll1 gets a
        // different background.
        if (name.equals("葫芦袋")){
            rl2.setVisibility(View.GONE);
            ll1.setBackgroundResource(R.mipmap.bg_shadow2);
            progressBarH2.setVisibility(View.GONE);
        }


        // Only this setup block is guarded; onRefresh, called at the end of initView, uses
        // swipeRefreshLayout directly.
        if (swipeRefreshLayout != null) {
            // Sets the refresh spinner's end position to 48dp, converted to pixels for the current
            // screen.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);

        }


        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        recycleAdapter = new RecycleAdapter(this);
        // The list holds the LuRecyclerViewAdapter wrapper, not RecycleAdapter itself, so
        // sellerAdd announces data changes on the wrapper.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);

        recyclerview.setAdapter(mLuRecyclerViewAdapter);

        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        // Load-more advances the page before the request and passes type 1, so the result is
        // appended.
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentCounter++;
                sellerAdd(1);
            }
        });

        // Loads page 0 of the current scene as soon as the views are configured.
        onRefresh();


    }

    @Override
    public void onRefresh() {
        // Going back to page 0 and passing type 0 makes the response replace the adapter rows
        // instead of appending to them.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        sellerAdd(0);
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_myhuluai;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);
    }


    /**
     * Builds and sends one page request. Type 0 means refresh: replace the rows. Type 1 means
     * load-more: append, and undo the page increment on failure. Every branch of the callback
     * calls refreshComplete(10), stops the swipe spinner and notifies the wrapper, so both loading
     * indicators are cleared whatever the outcome.
     */
    private void sellerAdd(final int type) {

        String time = MyTimeUtils.getStringDate();
        // values is the map sent to the service, and GlobalParams.encrypt receives both maps.
        // Because they are TreeMaps, the JSON of mPramet that is hashed into the sign has a fixed
        // key order: level, page, scene.
        SortedMap<String, Object> values = new TreeMap<>();
        SortedMap<String, Object> mPramet = new TreeMap<>();

        mPramet.put("page", mCurrentCounter);
        mPramet.put("level", level);
        mPramet.put("scene", scene);

        values.put("createTime", time);

        GlobalParams.encrypt(mPramet, values);
        String json = new Gson().toJson(mPramet);
        // The signature is the MD5 of the timestamp string followed directly by that JSON, so it
        // covers both the createTime value that is sent and the exact parameter values.
        String sign = MD5.getMD5Str(time + json);

        values.put("sign", sign); // 再把用mpramet进行加密的数据put到map中 然后创建请求对象

        new RxHttp<Base2Result<hulvitenbean>>().send(ApiManager.getService().listhulv(values), new Response<Base2Result<hulvitenbean>>(this, false, "") {
            @Override
            public void onNext(Base2Result<hulvitenbean> listDTO) {
                super.onNext(listDTO);

                // Only response "0" reaches the branch that changes adapter rows; any other code
                // leaves the shown rows as they are.
                if (!listDTO.response.toString().equals("0")) {

                    // For code 40000 the loaders are stopped and an explicit broadcast with action
                    // "walletc" is sent by component name to MyReceiver. Unlike the other failure
                    // branch, this one does not roll back the page counter.
                    if (listDTO.response.toString().equals("40000")) {

                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);

                        mLuRecyclerViewAdapter.notifyDataSetChanged();

                        Intent intent = new Intent();
                        intent.setAction("walletc");
                        ComponentName cn = new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver");
                        intent.setComponent(cn);
                        sendBroadcast(intent);




                    } else {

                        // A failed load-more restores the page index, so the same page is
                        // requested again next time.
                        if (type == 1) mCurrentCounter--;
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();

                    }


                } else {

                    // Type 0 clears before adding, so a refresh or a tab switch shows only the new
                    // scene's first page; type 1 appends after the rows already shown.
                    list = listDTO.data;

                    if (type == 0) {
                        recycleAdapter.clear();
                        recycleAdapter.addAll(list);

                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        recycleAdapter.addAll(list);

                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Skips the UI updates when the views were cleared by
                // MyhuluzaiActivity$$ViewInjector.reset. A failed page is asked for again by the
                // next load-more.
                if (recyclerview != null) {
                    if (type == 1) mCurrentCounter--;
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * A single handler for all three ids. Each tab case sets the text colours, shows its own
     * underline, sets scene and calls onRefresh, so the list reloads from page 0 for that scene.
     */
    @OnClick({R.id.back, R.id.mairu, R.id.maichu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mairu:
                mairu.setTextColor(Color.BLACK);
                // 0xFF878787 is an ARGB colour with full alpha, used for the unselected tab's
                // text.
                maichu.setTextColor(0xFF878787);
                imLine1.setVisibility(View.VISIBLE);
                imLine2.setVisibility(View.GONE);
                scene = "0";
                onRefresh();
                break;
            case R.id.maichu:
                mairu.setTextColor(0xFF878787);
                maichu.setTextColor(Color.BLACK);
                imLine1.setVisibility(View.GONE);
                imLine2.setVisibility(View.VISIBLE);
                scene = "1";
                onRefresh();
                break;
        }
    }


    /**
     * Binds hulvitenbean rows into R.layout.activity_tuigiten items; its data list is the one that
     * sellerAdd fills through clear and addAll.
     */
    public class RecycleAdapter extends ListBaseAdapter<hulvitenbean> {

        private List<hulvitenbean> menu = new ArrayList<>();

        public RecycleAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_tuigiten;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // Reads the adapter's current data list on every bind, so position indexes the rows
            // most recently added through addAll.
            menu = getDataList();

            ImageView im = holder.getView(R.id.Imphoto);
            TextView tv_name = holder.getView(R.id.xiuname);
            TextView tv_timt = holder.getView(R.id.tv_time);
            TextView tv_price = holder.getView(R.id.tv_price);

            // Glide caches the images on disk and shows R.mipmap.ct_13 when a load fails.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.ct_13)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(MyhuluzaiActivity.this).load("" + menu.get(position).getIcon()).apply(options).into(im);
            tv_name.setText(menu.get(position).getTitle());
            tv_timt.setText(menu.get(position).getCreatetime());
            tv_price.setText(menu.get(position).getNum());


        }

    }
}
