/*
 * Binds the welcome screen's btnCommit by id and routes its clicks to the no-argument
 * onViewClicked; reset clears the field.
 */
package com.daldetix.ui.activity.login;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.daldetix.R;

public class WelcomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldetix.ui.activity.login.WelcomeActivity target, Object source) {
    View view;
    // Injection fails if btn_commit is missing, and the cast requires a Button.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    //noinspection unchecked
    target.btnCommit = (Button)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.daldetix.ui.activity.login.WelcomeActivity target) {
    target.btnCommit = null;
  }
}
