/*
 * The ButterKnife binder for MydealListActivity: it attaches the layout's views to the activity's
 * fields and routes their clicks. inject looks up each id in source through the finder, casts the
 * view to the field's declared type and stores it on the target. Six of the views (tv_btm1,
 * tv_btm2, tv_btm3, back, ll1, ll2) also get a listener that hands the clicked view to
 * target.onViewClicked, which tells them apart by id. reset sets all fifteen bound fields back to
 * null.
 */
package com.daldetix.ui.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.daldetix.R;

public class MydealListActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is missing from source instead of returning null, and the
   * quoted text names the field and method for that failure message. Each cast assumes the view
   * with that id has the field's type, so changing a widget's type in the layout means changing
   * the field as well.
   */
  public static void inject(ButterKnife.Finder finder, final MydealListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_btm1, "field 'tvBtm1' and method 'onViewClicked'");
    target.tvBtm1 = (TextView) view;
    // Every click listener in this method has this same shape and passes the clicked view on
    // unchanged, so onViewClicked must switch on getId() to know which control was tapped.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_btm2, "field 'tvBtm2' and method 'onViewClicked'");
    target.tvBtm2 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_btm3, "field 'tvBtm3' and method 'onViewClicked'");
    target.tvBtm3 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // From here down to ll1 the views are only stored on fields and get no listener, so taps on
    // them never reach onViewClicked.
    view = finder.findRequiredView(source, R.id.mairu, "field 'mairu'");
    target.mairu = (TextView) view;
    view = finder.findRequiredView(source, R.id.maichu, "field 'maichu'");
    target.maichu = (TextView) view;
    view = finder.findRequiredView(source, R.id.im_line1, "field 'imLine1'");
    target.imLine1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.im_line2, "field 'imLine2'");
    target.imLine2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (LuRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.im_line4, "field 'imLine4'");
    target.imLine4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.im_line5, "field 'imLine5'");
    target.imLine5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.im_line6, "field 'imLine6'");
    target.imLine6 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Drops the references to every bound view. After this runs, activity code that reads these
   * fields sees null, which is why the list request's error handler checks recyclerview before
   * touching it.
   */
  public static void reset(MydealListActivity target) {
    target.tvBtm1 = null;
    target.tvBtm2 = null;
    target.tvBtm3 = null;
    target.back = null;
    target.mairu = null;
    target.maichu = null;
    target.imLine1 = null;
    target.imLine2 = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.imLine4 = null;
    target.imLine5 = null;
    target.imLine6 = null;
    target.ll1 = null;
    target.ll2 = null;
  }
}
