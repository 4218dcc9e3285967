/*
 * Binds the promotion-record screen's back button, title, list and refresh layout by id, and sends
 * back clicks to the activity's no-argument onViewClicked. reset nulls the four bound fields.
 */
package com.daldetix.ui.activity.login;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.daldetix.R;

public class TuiguangLvActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldetix.ui.activity.login.TuiguangLvActivity target, Object source) {
    View view;
    // findRequiredView makes injection fail if the layout lacks this id, and the cast requires the
    // view to be a FrameLayout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    //noinspection unchecked
    target.back = (FrameLayout)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          // The clicked view is dropped because the target handler takes no arguments.
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    //noinspection unchecked
    target.tvName = (TextView)view;
    // The list must be declared as a LuRecyclerView in the layout, otherwise this cast fails.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    //noinspection unchecked
    target.recyclerview = (LuRecyclerView)view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    //noinspection unchecked
    target.swipeRefreshLayout = (SwipeRefreshLayout)view;
  }

  /**
   * Only the fields are cleared; the back listener stays attached to the view.
   */
  public static void reset(com.daldetix.ui.activity.login.TuiguangLvActivity target) {
    target.back = null;
    target.tvName = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
