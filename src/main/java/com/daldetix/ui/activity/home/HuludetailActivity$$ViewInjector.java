/*
 * Binds the home detail screen's views to the activity's fields by resource id and wires its back
 * button to the activity's click handler. inject must run once the layout is set, and reset clears
 * the same fields afterwards.
 */
package com.daldetix.ui.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.daldetix.R;

public class HuludetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldetix.ui.activity.home.HuludetailActivity target, Object source) {
    View view;
    // findRequiredView stops with this description if the id is missing from the layout, and the
    // cast below fails if the view there has another type.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_setting, "field 'userSetting'");
    target.userSetting = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (LuRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }
  /**
   * Nulls exactly the fields inject set, dropping the activity's references to its views.
   */
  public static void reset(com.daldetix.ui.activity.home.HuludetailActivity target) {
    target.back = null;
    target.tvName = null;
    target.userSetting = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
