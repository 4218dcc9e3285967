/*
 * Shows a paged list of team rows fetched by level, with pull-to-refresh, load-more and a search
 * by id. initData wires the swipe layout and the list, then calls onRefresh for the first load. A
 * tab click sets level and a search sets id, and both reload through onRefresh, while reaching the
 * end of the list goes through the load-more listener. Every load runs through sellerAdd, which
 * signs a request carrying page, level and id and on success appends the rows to RecycleAdapter
 * and updates the level counts and the header figures held in listtop. mCurrentCounter tracks the
 * page and mRefreshCounter lets replies from an outdated load be ignored.
 */
package com.daldetix.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.daldetix.bean.teamlistbean;
import com.daldetix.bean.teamtopbean;
import com.daldetix.http.ApiManager;
import com.daldetix.http.BaseteamListResult;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.http.Response;
import com.daldetix.http.RxHttp;
import com.daldetix.tool.ListBase2Adapter;
import com.daldetix.tool.RoundAngleImageView;
import com.daldetix.tool.SuperTwoViewHolder;
import com.daldetix.tool.SuperViewHolder;
import com.daldetix.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Implements OnRefreshListener so the swipe layout calls onRefresh directly on a pull gesture.
 */
public class MyteamActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * These fields are filled by ButterKnife.inject in onCreate and nulled by reset; they are not
     * private because the injector writes them directly.
     */
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.jilu)
    FrameLayout jilu;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.ll_llbt4)
    LinearLayout llLlbt4;
    @InjectView(R.id.ll_llbt5)
    LinearLayout llLlbt5;
    @InjectView(R.id.ll_ll6)
    LinearLayout llLl6;
    @InjectView(R.id.im_yidainum1)
    TextView imYidainum1;
    @InjectView(R.id.im_yidainum2)
    TextView imYidainum2;
    @InjectView(R.id.im_yidainum3)
    TextView imYidainum3;
    @InjectView(R.id.tv_yidainum1)
    TextView tvYidainum1;
    @InjectView(R.id.tv_yidainum2)
    TextView tvYidainum2;
    @InjectView(R.id.tv_yidainum3)
    TextView tvYidainum3;

    /**
     * Page sent as "page". onRefresh sets it to 0, each load-more adds 1, and a failed load-more
     * takes the 1 back.
     */
    private int mCurrentCounter = 0;
    /**
     * Counts refreshes, so a reply to a request sent before the latest tab switch, search or
     * refresh is dropped instead of being added to the new rows.
     */
    private int mRefreshCounter = 0;
    /**
     * Id filter sent with every request; it starts empty and only a search changes it, so it stays
     * in force when the level tab changes.
     */
    private String id = "";
    /**
     * Level sent with every request; the three tabs set it to "1", "2" or "3", and it starts at
     * "1".
     */
    private String level = "1";
    RecycleAdapter recycleAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Holds only the rows of the latest successful reply; the adapter keeps the rows added so far.
     */
    private List<teamlistbean> list = new ArrayList<>();
    /**
     * Header figures from the latest successful reply; null until one arrives, and the header bind
     * skips its fields while it is null.
     */
    private teamtopbean listtop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the injected fields; every view access below depends on it.
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        if (swipeRefreshLayout != null) {
            // The indicator moves from 0 down to 48dp, converted to pixels for this screen.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        // The wrapper is what the list displays, so change notifications go through
        // mLuRecyclerViewAdapter, not RecycleAdapter.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more moves to the next page before asking for it; sellerAdd(1) appends the
                // rows, and a failed page moves the counter back.
                mCurrentCounter += 1;
                sellerAdd(1);
            }
        });

        // The first load takes the same path as a pull, so page, counter and rows start in the
        // same state.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Page and counter change before the rows are cleared and the request is sent. Any reply
        // still in flight for the old page or filters then carries a stale counter and is dropped.
        // Because the rows are cleared first, the type 0 reply fills an empty list and does not
        // mix with old rows.
        mCurrentCounter = 0;
        mRefreshCounter++;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }

    RelativeLayout rl_ckan;
    ImageView im_ovl;
    TextView tv_time, tv_telte, tv_xtcontext;


    /**
     * type 0 is a fresh load into a cleared list and type 1 a load-more append. Both add rows the
     * same way; they differ only in that a failed type 1 moves the page back. Example: after two
     * load-mores the page is 2; a third sets it to 3, and if that fails it returns to 2, so the
     * next load-more asks for 3 again.
     */
    private void sellerAdd(final int type) {
        String data = MyTimeUtils.getStringDate();
        // map is what teamlist receives and map2 holds the query values; GlobalParams.encrypt gets
        // both before signing. TreeMap keeps keys sorted, so Gson writes map2 in key order (id,
        // level, page) and the signed text is the same for the same values.
        SortedMap<String, Object> map = new TreeMap<>();
        SortedMap<String, Object> map2 = new TreeMap<>();
        map2.put("page", mCurrentCounter);

        map2.put("level", level);
        map2.put("id", id);
        map.put("createTime", data);
        GlobalParams.encrypt(map2, map);
        String parms = new Gson().toJson(map2);
        // sign is the MD5 of the createTime timestamp followed by the JSON of map2, so both must
        // be final before this line and map2 must not change after it.
        map.put("sign", MD5.getMD5Str(data + parms));
        // Snapshot of the counter for this request. Example: a load sent with counter 3 is
        // answered after a tab switch has raised the counter to 4, so 3 != 4 and its rows and
        // errors are ignored.
        final int refresh = mRefreshCounter;
        new RxHttp<BaseteamListResult<teamlistbean>>().send(ApiManager.getService().teamlist(map),
                new Response<BaseteamListResult<teamlistbean>>(this, false, "") {
                    @Override
                    public void onNext(BaseteamListResult<teamlistbean> result) {
                        super.onNext(result);
                        if (refresh != mRefreshCounter) {
                            return;
                        }

                        // The response code is compared as a string: "0" is success, "40000" and
                        // "90000" have their own branches, and any other value is treated as a
                        // failure.
                        if (result.response.toString().equals("0")) {
                            list = result.data;
                            listtop = result.data2;
                            // The three level counts are rewritten on every successful reply,
                            // load-more pages included, with "人" appended.
                            tvYidainum1.setText(listtop.getFirst() + "人");
                            tvYidainum2.setText(listtop.getSecond() + "人");
                            tvYidainum3.setText(listtop.getThree() + "人");
                            // Both branches do the same thing. On type 0 the adapter was cleared
                            // by onRefresh, so the rows replace the old ones; on type 1 they
                            // follow the rows already shown.
                            if (type == 0) {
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
                        } else if (result.response.toString().equals("40000")) {
                            // For code "40000" the indicators are stopped, then a broadcast with
                            // action "walletc" is sent. Naming the component limits delivery to
                            // MyReceiver in the com.daldetix package.
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            //指定接收的app。这个需要写全包名。
                            intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(intent);
                        } else if (result.response.toString().equals("90000")) {
                        } else {
                            // Only load-more rolls back its page; a failed refresh stays at page
                            // 0.
                            if (type == 1) mCurrentCounter -= 1;
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After reset the injected views are null, so this check keeps an error
                        // that arrives late from touching them. A failed page is asked for again
                        // by the next load-more.
                        if (recyclerview != null && refresh == mRefreshCounter) {
                            if (type == 1) mCurrentCounter -= 1;

                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }





    /**
     * Gives ListBase2Adapter two layouts. onBindItemHolder fills the summary figures and search
     * box from listtop; onBindItem2Holder fills one team row from the data list.
     */
    public class RecycleAdapter extends ListBase2Adapter<teamlistbean> {
        /**
         * Reassigned from getDataList on every row bind, so it reads the adapter's current rows;
         * the empty list is only a start value.
         */
        private List<teamlistbean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_teamitem;
        }

        @Override
        public int getLayouttopId() {
            return R.layout.activity_teamtop;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView tv_td_product = holder.getView(R.id.tv_td_product);
            TextView tv_th_product = holder.getView(R.id.tv_th_product);
            TextView tv_td_product2 = holder.getView(R.id.tv_td_product2);
            TextView tv_th_product2 = holder.getView(R.id.tv_th_product2);
            TextView tv_yijiname3 = holder.getView(R.id.tv_yijiname3);
            TextView tv_yijiname4 = holder.getView(R.id.tv_yijiname4);
            TextView tv_yijiname2 = holder.getView(R.id.tv_yijiname2);
            TextView tv_yijiname = holder.getView(R.id.tv_yijiname);
            EditText ed_seack = holder.getView(R.id.ed_seack);
            // While listtop is null the views keep their layout text and the search box gets no
            // listener, so search works only after the first successful reply.
            if (listtop != null) {
                tv_td_product.setText(listtop.getGroup());
                tv_th_product.setText(listtop.getAll_buy());

                tv_td_product2.setText(listtop.getGroup_xyj());
                tv_th_product2.setText(listtop.getAll_buy_xyj());
                tv_yijiname.setText(listtop.getFirst_buy());
                tv_yijiname2.setText(listtop.getSecond_buy());
                tv_yijiname3.setText(listtop.getThree_buy());
                tv_yijiname4.setText(listtop.getNd_buy());
                // Each bind sets a new listener in place of the previous one.
                ed_seack.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // On the keyboard search action the box text becomes the id filter and
                        // onRefresh reloads from page 0 with it, keeping the current level.
                        // Returning false leaves the event to the default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            id = v.getText().toString();
                            // 搜索功能
                            onRefresh();
                        }
                        return false;
                    }
                });

            }


        }

        @Override
        public void onBindItem2Holder(SuperTwoViewHolder holder, final int position) {
            menu = getDataList();
            RoundAngleImageView user_im = holder.getView(R.id.user_im);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_id = holder.getView(R.id.tv_ID);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_num = holder.getView(R.id.tv_num);
            TextView tv_ordernum = holder.getView(R.id.tv_ordernum);
            TextView tv_orderdanjia = holder.getView(R.id.tv_orderdanjia);
            TextView tv_orderzonjia = holder.getView(R.id.tv_orderzonjia);
            // If a load fails Glide shows ct_13. DiskCacheStrategy.ALL keeps the image on disk, so
            // a row scrolled back into view need not fetch it again.
            RequestOptions options = new RequestOptions().error(R.mipmap.ct_13).diskCacheStrategy(DiskCacheStrategy.ALL);
            // Positions run one ahead of the data index: position 1 reads menu.get(0) and position
            // 3 reads menu.get(2). Prefixing "" makes the logo a string, turning a null logo into
            // the text "null".
            Glide.with(context).load("" + menu.get(position - 1).getLogo()).apply(options).into(user_im);

            tv_name.setText("账号：" + menu.get(position - 1).getId());
            tv_time.setText("注册时间：" + menu.get(position - 1).getCreatetime());
            tv_id.setText("钱包资产：" + menu.get(position - 1).getPool() + "葫芦");
            tv_num.setText("团队总人数：" + menu.get(position - 1).getGroup() + "人");
            tv_ordernum.setText(menu.get(position - 1).getFirst());
            tv_orderdanjia.setText(menu.get(position - 1).getSecond());
            tv_orderzonjia.setText(menu.get(position - 1).getThree());


        }

    }

    @Override
    public int intiLayout() {
        // This layout must contain every id the injector looks up, or inject fails.
        return R.layout.activity_newteam;
    }

    /**
     * One handler for the five clickable views, told apart by id.
     */
    @OnClick({R.id.back, R.id.jilu, R.id.ll_llbt4, R.id.ll_llbt5, R.id.ll_ll6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.jilu:
                startActivity(new Intent(MyteamActivity.this, MyteamlvActivity.class));

                break;
            // Each tab case gives its own tab the teambtm1 background and white labels, dims the
            // other two tabs, then sets level and reloads from page 0 with the current id filter.
            // Tapping the tab already chosen still reloads.
            case R.id.ll_llbt4:
                llLlbt4.setBackgroundResource(R.drawable.teambtm1);
                llLlbt5.setBackgroundResource(R.drawable.teambtm2);
                llLl6.setBackgroundResource(R.drawable.teambtm2);
                imYidainum1.setTextColor(Color.parseColor("#ffffff"));
                imYidainum2.setTextColor(Color.parseColor("#545454"));
                imYidainum3.setTextColor(Color.parseColor("#545454"));
                tvYidainum1.setTextColor(Color.parseColor("#ffffff"));
                tvYidainum2.setTextColor(Color.parseColor("#545454"));
                tvYidainum3.setTextColor(Color.parseColor("#545454"));
                level = "1";
                onRefresh();
                break;
            case R.id.ll_llbt5:
                llLlbt4.setBackgroundResource(R.drawable.teambtm2);
                llLlbt5.setBackgroundResource(R.drawable.teambtm1);
                llLl6.setBackgroundResource(R.drawable.teambtm2);
                imYidainum2.setTextColor(Color.parseColor("#ffffff"));
                imYidainum1.setTextColor(Color.parseColor("#545454"));
                imYidainum3.setTextColor(Color.parseColor("#545454"));
                tvYidainum2.setTextColor(Color.parseColor("#ffffff"));
                tvYidainum1.setTextColor(Color.parseColor("#545454"));
                tvYidainum3.setTextColor(Color.parseColor("#545454"));
                level = "2";
                onRefresh();
                break;
            case R.id.ll_ll6:
                llLlbt4.setBackgroundResource(R.drawable.teambtm2);
                llLlbt5.setBackgroundResource(R.drawable.teambtm2);
                llLl6.setBackgroundResource(R.drawable.teambtm1);
                imYidainum3.setTextColor(Color.parseColor("#ffffff"));
                imYidainum1.setTextColor(Color.parseColor("#545454"));
                imYidainum2.setTextColor(Color.parseColor("#545454"));
                tvYidainum3.setTextColor(Color.parseColor("#ffffff"));
                tvYidainum1.setTextColor(Color.parseColor("#545454"));
                tvYidainum2.setTextColor(Color.parseColor("#545454"));
                level = "3";
                onRefresh();
                break;
        }
    }
}
