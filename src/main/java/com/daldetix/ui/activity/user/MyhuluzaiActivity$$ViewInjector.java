/*
 * Binds MyhuluzaiActivity's fields to views found in a source (a view or an activity) and wires
 * its clicks. inject looks up each id through the ButterKnife Finder and casts the result to the
 * field's declared type. For back, mairu and maichu it also installs a listener that forwards the
 * clicked view to target.onViewClicked, which chooses the action by view id. reset nulls the same
 * fourteen fields. After that, the activity's null check on recyclerview in onError makes late
 * network callbacks skip their UI work.
 */
package com.daldetix.ui.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.daldetix.R;

public class MyhuluzaiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyhuluzaiActivity target, Object source) {
    View view;
    // findRequiredView is used because every field here is mandatory; the description string names
    // the field and the method, so the lookup fails with that text when the layout has no such id.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    // The listener captures the final target and passes the clicked view on unchanged, so a single
    // onViewClicked serves all three clickable ids and switches on view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.progressBarH = (ProgressBar) finder.findRequiredView(source, R.id.progress_bar_h, "field 'progressBarH'");
    target.progressBarH2 = (ProgressBar) finder.findRequiredView(source, R.id.progress_bar_h2, "field 'progressBarH2'");
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.rl2 = (RelativeLayout) finder.findRequiredView(source, R.id.rl2, "field 'rl2'");
    target.ll1 = (LinearLayout) finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    // Same pattern as back: the raw view is kept in the local variable so it can be cast into the
    // field and also be given a click listener.
    view = finder.findRequiredView(source, R.id.mairu, "field 'mairu' and method 'onViewClicked'");
    target.mairu = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.maichu, "field 'maichu' and method 'onViewClicked'");
    target.maichu = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.imLine1 = (ImageView) finder.findRequiredView(source, R.id.im_line1, "field 'imLine1'");
    target.imLine2 = (ImageView) finder.findRequiredView(source, R.id.im_line2, "field 'imLine2'");
    target.tvHulbprice = (TextView) finder.findRequiredView(source, R.id.tv_hulbprice, "field 'tvHulbprice'");
    target.tvHulbprice2 = (TextView) finder.findRequiredView(source, R.id.tv_hulbprice2, "field 'tvHulbprice2'");
  }

  /**
   * Clears every view field that inject filled, so the activity stops holding the views and any
   * code that runs later sees null.
   */
  public static void reset(MyhuluzaiActivity target) {
    target.back = null;
    target.tvName = null;
    target.progressBarH = null;
    target.progressBarH2 = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.rl2 = null;
    target.ll1 = null;
    target.mairu = null;
    target.maichu = null;
    target.imLine1 = null;
    target.imLine2 = null;
    target.tvHulbprice = null;
    target.tvHulbprice2 = null;
  }
}
