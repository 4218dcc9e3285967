/*
 * Binds this activity's views by resource id and hooks up its clicks. inject looks up each
 * required view in source and stores it in the matching field of target. For the two tab labels,
 * the back container and the two side labels, it also registers a listener that passes the clicked
 * view to onViewClicked. reset clears the same fields to null, so it pairs with inject and leaves
 * the target holding no views.
 */
package com.daldetix.ui.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.daldetix.R;

public class MyzhuanzlvActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose description string names the field and method
   * the view is bound for. The casts assume the layout declares each id with the matching widget
   * type; any other type throws a ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final MyzhuanzlvActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_btm2, "field 'tvBtm2' and method 'onViewClicked'");
    target.tvBtm2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_btm3, "field 'tvBtm3' and method 'onViewClicked'");
    target.tvBtm3 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mairu, "field 'mairu' and method 'onViewClicked'");
    target.mairu = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.maichu, "field 'maichu' and method 'onViewClicked'");
    target.maichu = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The divider images, the list and the refresh layout are only stored and get no listener,
    // matching the ids left out of onViewClicked's @OnClick list.
    view = finder.findRequiredView(source, R.id.im_line1, "field 'imLine1'");
    target.imLine1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.im_line2, "field 'imLine2'");
    target.imLine2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (LuRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  /**
   * Nulls every field that inject set, while the listeners attached in inject stay on the views
   * themselves.
   */
  public static void reset(MyzhuanzlvActivity target) {
    target.tvBtm2 = null;
    target.tvBtm3 = null;
    target.back = null;
    target.mairu = null;
    target.maichu = null;
    target.imLine1 = null;
    target.imLine2 = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
