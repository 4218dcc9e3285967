/*
 * Only its type matters: the instanceof check in ListBase2Adapter's onBindViewHolder routes it to
 * onBindItem2Holder.
 */
package com.daldetix.tool;

import android.view.View;

/**
 * A row of a ListBase2Adapter, told apart from its header.
 */
public class SuperTwoViewHolder extends SuperViewHolder {

    public SuperTwoViewHolder(View itemView) {
        super(itemView);
    }
}
