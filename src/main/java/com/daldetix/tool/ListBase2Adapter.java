package com.daldetix.tool;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListBase2Adapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TOP = 0;
    private static final int TYPE_ITEM = 1;

    protected Context mContext;
    private LayoutInflater mInflater;
    protected List<T> mDataList = new ArrayList<>();

    public ListBase2Adapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    public abstract int getLayouttopId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    public abstract void onBindItem2Holder(SuperTwoViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TOP : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            return new SuperViewHolder(mInflater.inflate(getLayouttopId(), parent, false));
        }
        return new SuperTwoViewHolder(mInflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SuperViewHolder) {
            onBindItemHolder((SuperViewHolder) holder, position);
        } else {
            onBindItem2Holder((SuperTwoViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size() + 1;
    }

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
}
