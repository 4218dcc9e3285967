// Stand-in for the LRecyclerView library: a RecyclerView whose footer row triggers load-more.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

public class LuRecyclerView extends RecyclerView {
    private LuRecyclerViewAdapter wrapper;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading, refreshing, noMore;
    private int mark;
    private String loadingHint = "", noMoreHint = "";
    private int indicatorColor, hintColor = Color.GRAY, backgroundColor;

    public LuRecyclerView(Context context) {
        super(context);
    }

    public LuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapper = (LuRecyclerViewAdapter) adapter;
        wrapper.owner = this;
        mark = wrapper.innerCount();
        super.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        loadingHint = loading;
        noMoreHint = noMore;
    }

    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        this.indicatorColor = ContextCompat.getColor(getContext(), indicatorColor);
        this.hintColor = ContextCompat.getColor(getContext(), hintColor);
        this.backgroundColor = ContextCompat.getColor(getContext(), backgroundColor);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            noMore = false;
        }
    }

    public void refreshComplete(int pageSize) {
        int count = wrapper == null ? 0 : wrapper.innerCount();
        if (refreshing || loading) {
            noMore = count - (refreshing ? 0 : mark) < pageSize;
        }
        refreshing = false;
        loading = false;
        mark = count;
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    void innerChanged(int count) {
        if (count < mark) {
            mark = count;
            noMore = false;
        }
    }

    View makeFooter() {
        LinearLayout footer = new LinearLayout(getContext());
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar bar = new ProgressBar(getContext());
        footer.addView(bar, new LinearLayout.LayoutParams(pad * 2, pad * 2));
        footer.addView(new TextView(getContext()));
        return footer;
    }

    void bindFooter(View footer) {
        if (!loading && !refreshing && !noMore && loadMoreListener != null) {
            loading = true;
            mark = wrapper.innerCount();
            post(new Runnable() {
                @Override
                public void run() {
                    if (loading) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
        LinearLayout layout = (LinearLayout) footer;
        ProgressBar bar = (ProgressBar) layout.getChildAt(0);
        TextView hint = (TextView) layout.getChildAt(1);
        layout.setBackgroundColor(backgroundColor);
        bar.setVisibility(loading ? VISIBLE : GONE);
        if (indicatorColor != 0) {
            bar.getIndeterminateDrawable().setColorFilter(indicatorColor, PorterDuff.Mode.SRC_IN);
        }
        hint.setTextColor(hintColor);
        hint.setText(loading ? loadingHint : noMore ? noMoreHint : "");
    }
}
