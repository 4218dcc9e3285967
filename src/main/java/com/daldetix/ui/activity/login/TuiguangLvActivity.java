/*
 * Shows a pull-to-refresh list of promotion records. initView configures the refresh layout, wraps
 * RecycleAdapter in a LuRecyclerViewAdapter, fills list with four empty strings and calls
 * onRefresh. onRefresh replaces the adapter contents with that list and then ends both refresh
 * indicators. Every refresh shows the same four rows, and load-more only increments
 * mCurrentCounter.
 */
package com.daldetix.ui.activity.login;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.daldetix.R;
import com.daldetix.base.BaseActivity;
import com.daldetix.tool.ListBaseAdapter;
import com.daldetix.tool.SuperViewHolder;
import com.daldetix.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class TuiguangLvActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    int TotalPage;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    RecycleAdapter recycleAdapter;
    ImageView startline;
    ImageView end_line;
    TextView tv_start;
    TextView tv_endtxt;
    /**
     * Reset to 0 by onRefresh and incremented by each load-more call; nothing else here reads it.
     */
    private int mCurrentCounter = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    private  List<String> list = new ArrayList<>();//创建数据List
    @Override
    public void initView() {
        tvName.setText("推广记录");
        // The refresh setup is skipped when the layout has no refresh view, although onRefresh
        // still calls swipeRefreshLayout.
        if (swipeRefreshLayout != null) {
            // Converts 48dp to pixels, so the spinner moves from the top to 48dp down.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        // The wrapper adds the footer around RecycleAdapter. After the inner data changes, the
        // wrapper is the one notified, as onRefresh does.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentCounter++;//数目累加
            }
        });
        // Four placeholder rows; because each value is an empty string, the rows differ only by
        // position.
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        // Runs one refresh right away, so the list is filled before the user ever pulls.
        onRefresh();
    }
    @Override
    public void onRefresh() {
        mCurrentCounter = 0;
        // Both indicators are switched on and then off within the same call, because the data
        // comes from the local list without waiting.
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        // 获取数据
        recycleAdapter.clear();
        recycleAdapter.addAll(list);
        recyclerview.refreshComplete(10);
        swipeRefreshLayout.setRefreshing(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_tuiguanglv;
    }

    /**
     * Inflates activity_tuigiten for each row. onBindItemHolder only copies getDataList into
     * dataitem and sets no views, so each row shows the layout exactly as defined.
     */
    public class RecycleAdapter extends ListBaseAdapter<String> {
        private List<String> dataitem = new ArrayList<String>();

        public RecycleAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_tuigiten;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            dataitem = getDataList();
        }
    }
}
