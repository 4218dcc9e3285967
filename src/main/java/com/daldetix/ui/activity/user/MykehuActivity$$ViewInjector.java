/*
 * Binds MykehuActivity's six fields to views found through the Finder, casting each one to the
 * field's type. It gives back, commit and comnit2 listeners that call target.onViewClicked with
 * the clicked view. reset sets all six fields back to null.
 */
package com.daldetix.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;

public class MykehuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MykehuActivity target, Object source) {
    View view;
    // Each required lookup carries a description naming the field and method, which is used in the
    // failure when the layout lacks the id.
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
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // A click on comnit2 reaches the same onViewClicked, which checks the text field before
    // submitting.
    view = finder.findRequiredView(source, R.id.comnit2, "field 'comnit2' and method 'onViewClicked'");
    target.comnit2 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.edKefu = (EditText) finder.findRequiredView(source, R.id.ed_kefu, "field 'edKefu'");
  }

  /**
   * Nulls every field inject filled, including edKefu, which add() reads when building a request.
   */
  public static void reset(MykehuActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.comnit2 = null;
    target.edKefu = null;
  }
}
