/*
 * Keeps rows in mDataList and gives RecyclerView one view type, inflated from getLayoutId, passing
 * each position straight to onBindItemHolder. addAll and clear change the list and refresh every
 * row, while remove animates a single row away. Subclasses read rows by position through
 * getDataList or mDataList.
 */
package com.daldetix.tool;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list whose row n is bound by onBindItemHolder from getLayoutId().
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected LayoutInflater mInflater;
    /**
     * Starts empty and is never null, so getItemCount is 0 before any addAll.
     */
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(mInflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Returns the live list, so edits made through it show only after a notify call.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    public void addAll(Collection<T> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Example: removing position 1 of 4 notifies the removal, then rebinds positions 1 and 2 so
     * their position-based bindings stay correct. Removing the last row skips the range step.
     */
    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        if (position != mDataList.size()) {
            notifyItemRangeChanged(position, mDataList.size() - position);
        }
    }
}
