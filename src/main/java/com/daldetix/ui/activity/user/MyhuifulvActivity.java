/*
 * Shows a paged list of the user's messages and the replies to them. initView sets up
 * pull-to-refresh and a LuRecyclerView wrapped around RecycleAdapter, then calls onRefresh to load
 * page 0. Pulling down restarts from page 0 with an empty adapter, and scrolling to the end raises
 * mCurrentCounter and fetches the next page. sellerAdd's type argument, 0 for refresh and 1 for
 * load more, decides whether a failed request rolls the counter back, and every outcome except
 * response "90000" stops the spinner and footer.
 */
package com.daldetix.ui.activity.user;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.daldetix.R;
import com.daldetix.base.BaseActivity;
import com.daldetix.bean.kefubean;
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

public class MyhuifulvActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    ImageView im_ovl;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    RecycleAdapter recycleAdapter;

    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;

    /**
     * Holds only the page returned most recently; the adapter keeps the items gathered so far.
     */
    private List<kefubean> list = new ArrayList<>();

    /**
     * Zero-based page index sent as "page"; after a refresh and two load-mores it is 2.
     */
    private int mCurrentCounter = 0;

    @Override
    public int intiLayout() {
        return R.layout.activity_myhuiglv;
    }

    @Override
    public void initView() {
        tvName.setText("查看回复");
        if (swipeRefreshLayout != null) {
            // Places the spinner's end position 48dp down, converted to pixels by AppUtil.dip2px.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the call so the request asks for the next page;
                // sellerAdd lowers it again if that page fails.
                mCurrentCounter++;
                sellerAdd(1);
            }
        });

        // Triggers the first load directly, so page 0 is fetched as soon as the view is set up.
        onRefresh();
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // The counter is reset before clear and the request, so the new list starts at page 0 and
        // no old rows are kept.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }


    private void sellerAdd(final int type) {

        String creatTime = MyTimeUtils.getStringDate();
        SortedMap<String, Object> callParams = new TreeMap<>();
        SortedMap<String, Object> callParams1 = new TreeMap<>();
        // Only the page number is signed here: sign is MD5.getMD5Str applied to createTime
        // followed by {"page":n} as written by Gson.
        callParams1.put("page", mCurrentCounter);
        callParams.put("createTime", creatTime);
        GlobalParams.encrypt(callParams1, callParams);
        Gson gson = new Gson();
        String json = gson.toJson(callParams1);
        callParams.put("sign", MD5.getMD5Str(creatTime + json));
        new RxHttp<Base2Result<kefubean>>().send(ApiManager.getService().list(callParams),
                new Response<Base2Result<kefubean>>(MyhuifulvActivity.this, false, "") {

                    @Override
                    public void onNext(Base2Result<kefubean> listBaseResult) {
                        super.onNext(listBaseResult);
                        if (listBaseResult.response.toString().equals("0")) {
                            list = listBaseResult.data;
                            // Both branches append, since onRefresh already cleared the adapter
                            // before asking for page 0.
                            if (type == 0) {
                                recycleAdapter.addAll(list);
                                // refreshComplete(10) passes 10 to the list library to end its
                                // loading state; every handled branch calls it so the footer does
                                // not stay in loading.
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if (listBaseResult.response.toString().equals("40000")) {
                            // On "40000" the loading state ends and the walletc broadcast goes to
                            // MyReceiver; the counter is not rolled back.
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));//参数1:包名,参数2:包名+类路径及类名
                            MyhuifulvActivity.this.sendBroadcast(intent);
                        } else if (!listBaseResult.response.toString().equals("90000")) {
                            // Any other code except "90000" counts as a failure. On load more the
                            // counter drops back so the next scroll retries the same page, e.g. 3
                            // back to 2.
                            if (type == 1) mCurrentCounter--;
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The null check skips the cleanup when the views are no longer bound.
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
     * Binds each kefubean to a row: the time is always shown, while the user's content and the
     * reply appear only when they are non-empty.
     */
    public class RecycleAdapter extends ListBaseAdapter<kefubean> {
        private Context context;
        private List<kefubean> menu = new ArrayList<>();

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activihuifulvitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // 获取与该位置相应的记录
            menu = getDataList();
            TextView tv_tive = holder.getView(R.id.tv_tive);
            TextView tv_context2 = holder.getView(R.id.tv_context2);
            TextView tv_context = holder.getView(R.id.tv_context);
            LinearLayout llxon = holder.getView(R.id.llxon);
            tv_tive.setText(menu.get(position).getCreatetime());
            // getContent and getRe_content must not return null, since equals is called on them;
            // an empty string hides that part.
            if (!menu.get(position).getContent().equals("")){
                // Html.fromHtml renders the prefix in #333333, and the content is joined into the
                // same HTML, so any markup inside it is interpreted too.
                tv_context.setText(Html.fromHtml("<font color='#333333'>我：</font>" +
                        menu.get(position).getContent()));
                tv_context.setVisibility(View.VISIBLE);
            }else {
                tv_context.setVisibility(View.GONE);
            }
            if (!menu.get(position).getRe_content().equals("")){
                tv_context2.setText(Html.fromHtml("<font color='#333333'>客服回复：</font>" +
                        menu.get(position).getRe_content()));
                // The reply sits inside llxon, so hiding that container hides the whole reply
                // block.
                llxon.setVisibility(View.VISIBLE);
            }else {
                llxon.setVisibility(View.GONE);
            }

        }

    }
}
