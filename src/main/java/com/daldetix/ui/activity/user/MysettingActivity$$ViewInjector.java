/*
 * Binds MysettingActivity's six fields to its layout views: inject looks up each id through the
 * Finder and casts it to the field's type. It gives back, user_qchu and user_ver click listeners
 * that call target.onViewClicked with the clicked view. reset nulls the same six fields.
 */
package com.daldetix.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;

public class MysettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MysettingActivity target, Object source) {
    View view;
    // The description passed to findRequiredView names the field and the method, so a layout
    // without this id fails with that text.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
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
    target.tvQchu = (TextView) finder.findRequiredView(source, R.id.tv_qchu, "field 'tvQchu'");
    target.im = (ImageView) finder.findRequiredView(source, R.id.im, "field 'im'");
    // The two rows are RelativeLayouts used as click targets; onViewClicked picks the screen to
    // open from the view id.
    view = finder.findRequiredView(source, R.id.user_qchu, "field 'userQchu' and method 'onViewClicked'");
    target.userQchu = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_ver, "field 'userVer' and method 'onViewClicked'");
    target.userVer = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clicks that are already wired still reach onViewClicked after this, and that method uses only
   * view ids, not these fields.
   */
  public static void reset(MysettingActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvQchu = null;
    target.im = null;
    target.userQchu = null;
    target.userVer = null;
  }
}
