/*
 * Adds a single header above the rows of ListBaseAdapter. getItemViewType gives 0 only to position
 * 0. onCreateViewHolder inflates a plain SuperViewHolder for the header and a SuperTwoViewHolder
 * for every other position, and onBindViewHolder dispatches on the holder's class. An empty list
 * still shows the header, because the count always adds one.
 */
package com.daldetix.tool;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A list with a header: position 0 is bound by onBindItemHolder from getLayouttopId(), the rows after it by
 * onBindItem2Holder from getLayoutId(), so row n shows getDataList().get(n - 1).
 */
public abstract class ListBase2Adapter<T> extends ListBaseAdapter<T> {

    public ListBase2Adapter(Context context) {
        super(context);
    }

    public abstract int getLayouttopId();

    public abstract void onBindItem2Holder(SuperTwoViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new SuperViewHolder(mInflater.inflate(getLayouttopId(), parent, false));
        }
        return new SuperTwoViewHolder(mInflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // Checking the holder's class is enough here because only view type 1 ever creates a
        // SuperTwoViewHolder.
        if (holder instanceof SuperTwoViewHolder) {
            onBindItem2Holder((SuperTwoViewHolder) holder, position);
        } else {
            onBindItemHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: three data rows give four items, at positions 0 to 3.
        return super.getItemCount() + 1;
    }
}
