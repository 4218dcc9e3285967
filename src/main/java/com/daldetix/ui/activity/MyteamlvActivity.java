/*
 * Shows a paged list of infobean rows from the server, with pull-to-refresh and load-more at the
 * end of the list. initData sets up the swipe layout, the inner adapter and the wrapper that
 * displays it, then calls onRefresh. onRefresh resets the page counter, clears the rows and
 * requests page 0, while load-more raises the counter and requests the next page. sellerAdd signs
 * each request, and its callback appends rows and stops both indicators through the shared
 * recycleAdapter and mLuRecyclerViewAdapter.
 */
package com.daldetix.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.daldetix.R;
import com.daldetix.base.BaseActivity;
import com.daldetix.bean.infobean;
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

public class MyteamlvActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page number sent as "page". It is 0 after a refresh, goes up by one per load-more and comes
     * back down when that load fails, so a retry asks for the same page.
     */
    private int mCurrentCounter = 0;
    /**
     * The list displays this wrapper, so change notifications are sent through it rather than
     * through recycleAdapter.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    RecycleAdapter recycleAdapter;
    /**
     * Holds only the last page received; the rows that are shown build up inside recycleAdapter.
     */
    private List<infobean> list = new ArrayList<>();
    ImageView im_ovl;
    TextView tv_telte, tv_xtcontext, tv_time;
    RelativeLayout rl_ckan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and wires the back click through the generated injector.
        ButterKnife.inject(this);

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_myteamlv;
    }

    @Override
    public void initView() {

        tvName.setText("记录");

    }

    @Override
    public void initData() {

        if (swipeRefreshLayout != null) {
            //设置显示的位置
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(MyteamlvActivity.this, 48));
            //刷新时，指示器的颜色变化
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            //设置刷新的监听事件
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        // Rows are added to and cleared from recycleAdapter, while the LuRecyclerView is given the
        // wrapper built around it.
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");


        // Each load-more raises the page before the request, and sellerAdd(1) marks the call as
        // load-more so that a failure can undo the raise.
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                mCurrentCounter += 1;
                sellerAdd(1);
            }
        });

        // The first page is loaded through the same path as a pull-to-refresh, so it starts from
        // page 0 with empty rows.
        onRefresh();

    }


    @Override
    public void onRefresh() {
        // Resetting the page and clearing the adapter before the request makes a refresh replace
        // the rows instead of appending to them.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /**
     * num is 0 for a refresh and 1 for a load-more; the page itself comes from mCurrentCounter,
     * not from num.
     */
    private void sellerAdd(final int num) {
        String dataTime = MyTimeUtils.getStringDate();

        SortedMap<String, Object> map = new TreeMap<>();
        SortedMap<String, Object> param = new TreeMap<>();
        param.put("page",mCurrentCounter);
        map.put("createTime", dataTime);
        GlobalParams.encrypt(param, map);
        // createTime and the signature share one dataTime value. The sign is the MD5 of that time
        // followed by the Gson JSON of param after GlobalParams.encrypt has run, and the TreeMap
        // keeps param's keys in sorted order.
        map.put("sign", MD5.getMD5Str(dataTime + new Gson().toJson(param)));
        new RxHttp<Base2Result<infobean>>().send(ApiManager.getService().info(map),
                new Response<Base2Result<infobean>>(this, false, "") {

                    @Override
                    public void onNext(Base2Result<infobean> baseNewResult) {
                        super.onNext(baseNewResult);

                        // Only "0" adds rows, and both num branches do the same thing. "40000"
                        // stops the indicators and sends the "walletc" broadcast to MyReceiver.
                        // "90000" leaves both indicators running. Any other code stops them, and a
                        // failed load-more steps the page back so that it is asked for again.
                        if (baseNewResult.response.toString().equals("0")) {
                            // Rows are appended even on a refresh, which is correct only because
                            // onRefresh cleared the adapter first.
                            list = baseNewResult.data;
                            if (num == 0) {
                                recycleAdapter.addAll(list);
                                // Both indicators are stopped and the wrapper is notified in every
                                // branch that ends the load, so the footer and spinner do not stay
                                // active.
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if(baseNewResult.response.toString().equals("40000")){
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            MyteamlvActivity.this.sendBroadcast(intent);
                        }else if( ! baseNewResult.response.toString().equals("90000")){
                            if (num == 1) mCurrentCounter -= 1;
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The null check skips the UI updates once the view fields have been
                        // nulled. On a load-more error the page is stepped back, just as for a
                        // failed response code.
                        if (recyclerview != null) {
                            if (num == 1) mCurrentCounter -= 1;
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }


    /**
     * The base class keeps the rows through getDataList, addAll and clear and inflates
     * activity_teamlvitem for each one; this class only fills the four views of a row.
     */
    public class RecycleAdapter extends ListBaseAdapter<infobean> {
        private List<infobean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;

        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_teamlvitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            //獲取數據源
            menu = getDataList();
            //頭像
            ImageView Imphoto = holder.getView(R.id.Imphoto);
            //名稱
            TextView xiuname = holder.getView(R.id.xiuname);
            //时间
            TextView tv_time = holder.getView(R.id.tv_time);
            //金额
            TextView tv_price = holder.getView(R.id.tv_price);
            // The level is compared as a string. "1", "2" and "3" each get their own label and
            // icon, and any other value, such as "4", falls through to the last branch.
            if (menu.get(position).getLevel().equals("1")) {
                xiuname.setText("一代奖励");
                Imphoto.setImageResource(R.mipmap.icon_zhitui);
            } else if (menu.get(position).getLevel().equals("2")) {
                xiuname.setText("二代奖励");
                Imphoto.setImageResource(R.mipmap.icon_erdai);
            } else if (menu.get(position).getLevel().equals("3")) {
                xiuname.setText("三代奖励");
                Imphoto.setImageResource(R.mipmap.icon_sandai);
            } else {
                xiuname.setText("N代奖励");
                Imphoto.setImageResource(R.mipmap.icon_ndai);
            }
            //显示时间日期
            tv_time.setText(menu.get(position).getCreatedate());
            //显示金额
            tv_price.setText(menu.get(position).getNum());

        }
    }

    @OnClick({R.id.back
    })
    public void onViewClicked() {
        // Closes the activity. The back view reaches this method through the click listener that
        // the generated injector sets.
        finish();

    }


}
