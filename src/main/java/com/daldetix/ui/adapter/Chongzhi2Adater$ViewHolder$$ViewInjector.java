/*
 * Binds Chongzhi2Adater.ViewHolder's three fields. inject finds each view by id in the source and
 * casts it to the field's type, and reset sets all three back to null.
 */
package com.daldetix.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;

public class Chongzhi2Adater$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldetix.ui.adapter.Chongzhi2Adater.ViewHolder target, Object source) {
    View view;
    // The description string lets findRequiredView name the missing field when it fails. Each cast
    // must match the view type in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_telte, "field 'tvTelte'");
    target.tvTelte = (TextView) view;
    view = finder.findRequiredView(source, R.id.im_vis, "field 'imVis'");
    target.imVis = (ImageView) view;
    view = finder.findRequiredView(source, R.id.llitem, "field 'llitem'");
    target.llitem = (FrameLayout) view;
  }

  public static void reset(com.daldetix.ui.adapter.Chongzhi2Adater.ViewHolder target) {
    target.tvTelte = null;
    target.imVis = null;
    target.llitem = null;
  }
}
