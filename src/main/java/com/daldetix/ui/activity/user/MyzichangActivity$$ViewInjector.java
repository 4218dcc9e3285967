/*
 * Binds MyzichangActivity's view fields to the views in its layout, and clears them again. inject
 * looks up each id through the finder, casts the view to the field's type and stores it in the
 * target. It also wires the back button and the four user_ysi rows to the activity's single
 * onViewClicked handler, which branches on the view id. reset clears every field that inject
 * assigned, so the activity keeps no view references afterwards.
 */
package com.daldetix.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;

/**
 * Holds no state of its own; both methods are static and act only on the target passed in.
 */
public class MyzichangActivity$$ViewInjector {
  /**
   * source is the object the finder searches. Every lookup is required: findRequiredView raises an
   * error quoting the given description when the id is absent. A layout missing any of these ids
   * therefore fails here rather than leaving a null field. The description names the field and,
   * for clickable views, the handler method.
   */
  public static void inject(ButterKnife.Finder finder, final MyzichangActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // The cast throws ClassCastException if the layout uses a different widget type for this id.
    target.back = (FrameLayout) view;
    // Each clickable view gets its own anonymous listener. All of them forward to the same
    // onViewClicked, passing the clicked view so the activity can switch on its id.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener, such as this text and the progress bars below, are only stored in
    // the target.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_ysi, "field 'userYsi' and method 'onViewClicked'");
    target.userYsi = (RelativeLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven progress bars are bound in the order they appear between the clickable rows; none
    // of them gets a listener.
    view = finder.findRequiredView(source, R.id.progress_bar_h, "field 'progressBarH'");
    target.progressBarH = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.progress_bar_h2, "field 'progressBarH2'");
    target.progressBarH2 = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.user_ysi2, "field 'userYsi2' and method 'onViewClicked'");
    target.userYsi2 = (RelativeLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_bar_h3, "field 'progressBarH3'");
    target.progressBarH3 = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.progress_bar_h4, "field 'progressBarH4'");
    target.progressBarH4 = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.user_ysi3, "field 'userYsi3' and method 'onViewClicked'");
    target.userYsi3 = (RelativeLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_bar_h5, "field 'progressBarH5'");
    target.progressBarH5 = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.user_ysi4, "field 'userYsi4' and method 'onViewClicked'");
    target.userYsi4 = (RelativeLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_bar_h6, "field 'progressBarH6'");
    target.progressBarH6 = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.progress_bar_h7, "field 'progressBarH7'");
    target.progressBarH7 = (ProgressBar) view;
    // The eight tvTotalprice fields are the views MyzichangActivity fills from the asset reply,
    // one value each.
    view = finder.findRequiredView(source, R.id.tv_totalprice, "field 'tvTotalprice'");
    target.tvTotalprice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_totalprice1, "field 'tvTotalprice1'");
    target.tvTotalprice1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_totalprice2, "field 'tvTotalprice2'");
    target.tvTotalprice2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_totalprice3, "field 'tvTotalprice3'");
    target.tvTotalprice3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_totalprice4, "field 'tvTotalprice4'");
    target.tvTotalprice4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_totalprice5, "field 'tvTotalprice5'");
    target.tvTotalprice5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_totalprice6, "field 'tvTotalprice6'");
    target.tvTotalprice6 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_totalprice7, "field 'tvTotalprice7'");
    target.tvTotalprice7 = (TextView) view;
  }

  /**
   * Nulls the same 21 fields that inject assigned, in the same order. Listeners already set on the
   * views are not removed here.
   */
  public static void reset(MyzichangActivity target) {
    target.back = null;
    target.tvName = null;
    target.userYsi = null;
    target.progressBarH = null;
    target.progressBarH2 = null;
    target.userYsi2 = null;
    target.progressBarH3 = null;
    target.progressBarH4 = null;
    target.userYsi3 = null;
    target.progressBarH5 = null;
    target.userYsi4 = null;
    target.progressBarH6 = null;
    target.progressBarH7 = null;
    target.tvTotalprice = null;
    target.tvTotalprice1 = null;
    target.tvTotalprice2 = null;
    target.tvTotalprice3 = null;
    target.tvTotalprice4 = null;
    target.tvTotalprice5 = null;
    target.tvTotalprice6 = null;
    target.tvTotalprice7 = null;
  }
}
