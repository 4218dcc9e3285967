/*
 * Shows a paged list of transfer records in a LuRecyclerView that supports swipe-to-refresh and
 * load-more. initView wires the widgets and then starts the first load through onRefresh.
 * onRefresh resets to page 0, clears the adapter and calls sellerAdd(0). The load-more listener
 * advances the page and calls sellerAdd(1). sellerAdd sends a signed request through RxHttp, and
 * its callbacks append each page to RecycleAdapter and stop both loading indicators.
 * mCurrentCounter is the page number shared by these paths.
 */
package com.daldetix.ui.activity.user;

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

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.daldetix.R;
import com.daldetix.base.BaseActivity;
import com.daldetix.bean.gasslistbean;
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

public class FazhaunglvActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tv_xtcontext;
    TextView tv_time;
    TextView tv_telte;
    RelativeLayout rl_ckan;
    ImageView im_ovl;

    /**
     * Holds the page number sent as "page". onRefresh sets it to 0, and each load-more raises it
     * before the request. A failed load-more lowers it again, so a retry asks for the same page:
     * after page 2 has loaded, load-more sets 3, and a failure puts it back to 2.
     */
    private int mCurrentCounter = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    RecycleAdapter recycleAdapter;
    /**
     * Holds only the latest page returned by the server and is replaced on each successful
     * response; the adapter keeps the full accumulated list.
     */
    private List<gasslistbean> list = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_fazhuanglv;
    }

    @Override
    public void initView() {

        tvName.setText("划转记录");
        if (swipeRefreshLayout != null) {
            // Places the refresh spinner between 0 and 48dp from the top, with 48dp converted to
            // pixels for the current screen density.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        // Footer texts for the loading, all-loaded and network-error states, in that order.
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so sellerAdd reads the new value when
                // it builds the parameters.
                mCurrentCounter++;
                sellerAdd(1);
            }
        });
        // Runs the first load only after the adapter and both wrappers exist, because onRefresh
        // clears recycleAdapter and the callbacks use mLuRecyclerViewAdapter.
        onRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        // The page is reset and the adapter is cleared before the request, so a refresh replaces
        // the list instead of appending to it.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /**
     * type 0 is a refresh and type 1 is a load-more. Both success branches do the same thing, so
     * type only matters on failure, where a load-more takes back its page increment.
     */
    private void sellerAdd(final int type) {
        String createTime = MyTimeUtils.getStringDate();
        SortedMap<String, Object> parameterMaps = new TreeMap<>();
        SortedMap<String, Object> parameterMap = new TreeMap<>();
        // The page number goes into the payload map, while createTime goes into the outer map that
        // is sent as the request.
        parameterMap.put("page", mCurrentCounter);
        parameterMaps.put("createTime", createTime);
        GlobalParams.encrypt(parameterMap, parameterMaps);
        // The sign is the MD5 of createTime followed by the JSON of parameterMap as it stands
        // after encrypt. TreeMap iterates its keys in sorted order, so the JSON key order is the
        // same every time.
        parameterMaps.put("sign", MD5.getMD5Str(createTime + new Gson().toJson(parameterMap)));
        new RxHttp<Base2Result<gasslistbean>>().send(ApiManager.getService().gasslist(parameterMaps), new Response<Base2Result<gasslistbean>>(this, false, "") {

            @Override
            public void onNext(Base2Result<gasslistbean> result) {
                super.onNext(result);
                // Response code "0" means success; the page is appended whether it is refresh or
                // load-more.
                if (result.response.toString().equals("0")) {
                    list = result.data;
                    if (type == 0) {
                        recycleAdapter.addAll(list);
                        // Every branch that finishes a request calls refreshComplete, clears the
                        // swipe spinner and notifies the wrapper, so neither loading indicator is
                        // left running.
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        recycleAdapter.addAll(list);
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else if (result.response.toString().equals("40000")) {
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setAction("walletc");
                    intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                } else if (result.response.toString().equals("90000")) {

                } else {
                    // Any other code undoes a load-more's page increment so the same page is
                    // requested again.
                    if (type == 1) mCurrentCounter--;
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // recyclerview becomes null after the injector's reset, so a late error then skips
                // all view updates.
                if (recyclerview != null) {
                    if (type == 1) mCurrentCounter--;
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Binds each gasslistbean from ListBaseAdapter's data list into the activity_fazhuanglvitem
     * row. addAll and clear from the base class are the calls the activity uses to fill and empty
     * it.
     */
    public class RecycleAdapter extends ListBaseAdapter<gasslistbean> {
        private List<gasslistbean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_fazhuanglvitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // menu is reassigned to the adapter's current data list on every bind, so it always
            // points at the live list.
            menu = getDataList();
            TextView xiuname = holder.getView(R.id.xiuname);
            TextView xiuname2 = holder.getView(R.id.xiuname2);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_price = holder.getView(R.id.tv_price);
            xiuname.setText("转入钱包");
            xiuname2.setText(menu.get(position).getNum());
            tv_time.setText(menu.get(position).getCreatetime());
            // Maps the status string to a label: "-1" is in progress, "0" failed and "1"
            // succeeded. Any other value leaves tv_price showing whatever text the reused holder
            // already had.
            if (menu.get(position).getStatus().equals("-1")) {
                tv_price.setText("转入中");
            } else if (menu.get(position).getStatus().equals("0")) {
                tv_price.setText("转入失败");
            } else if (menu.get(position).getStatus().equals("1")) {
                tv_price.setText("转入成功");
            }
        }
    }
}
