/*
 * Looks up the activity's four views by resource id, casts them into its fields and makes the back
 * view's click call onViewClicked; reset nulls the same four fields. inject must run once the
 * views exist in source, because findRequiredView needs to find each one.
 */
package com.daldetix.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.daldetix.R;

public class MyteamlvActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldetix.ui.activity.MyteamlvActivity target, Object source) {
    View view;
    // The quoted text only labels the error findRequiredView reports when the id is absent; this
    // one view serves as both the back field and the click target.
    view = finder.findRequiredView(source, R.id.back, "field \'back\' and method \'onViewClicked\'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field \'tvName\'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field \'recyclerview\'");
    target.recyclerview = (LuRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field \'swipeRefreshLayout\'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  /**
   * Clears only the field references; the click listener set in inject stays on the view.
   */
  public static void reset(com.daldetix.ui.activity.MyteamlvActivity target) {
    target.back = null;
    target.tvName = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
