/*
 * Binds XinshouActivity's back button, title and image view by id and casts each to its field
 * type. back forwards clicks to onViewClicked(), which takes no View because it is the only click
 * target. reset clears all three fields.
 */
package com.daldetix.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;
import com.shizhefei.view.largeimage.LargeImageView;

public class XinshouActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldetix.ui.activity.user.XinshouActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    // srcim must be a LargeImageView in the layout, or the cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.srcim, "field 'srcim'");
    target.srcim = (LargeImageView) view;
  }
  public static void reset(com.daldetix.ui.activity.user.XinshouActivity target) {
    target.back = null;
    target.tvName = null;
    target.srcim = null;
  }
}
