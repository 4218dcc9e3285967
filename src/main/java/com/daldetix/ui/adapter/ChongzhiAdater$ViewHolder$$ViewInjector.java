/*
 * Fills ChongzhiAdater.ViewHolder's two fields with views found by id in the source, and reset
 * nulls both. Each cast must match the view type in the inflated layout.
 */
package com.daldetix.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;

public class ChongzhiAdater$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldetix.ui.adapter.ChongzhiAdater.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_telte, "field 'tvTelte'");
    target.tvTelte = (TextView) view;
    view = finder.findRequiredView(source, R.id.llitem, "field 'llitem'");
    target.llitem = (LinearLayout) view;
  }

  public static void reset(com.daldetix.ui.adapter.ChongzhiAdater.ViewHolder target) {
    target.tvTelte = null;
    target.llitem = null;
  }
}
