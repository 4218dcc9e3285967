/*
 * Binds the login screen's views to the activity's fields by id. Taps on the register button, the
 * two language labels, the captcha image and the submit label all go to one onViewClicked(View)
 * handler, which tells them apart by the clicked view's id.
 */
package com.daldetix.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldetix.ui.activity.login.LoginActivity target, Object source) {
    View view;
    // findRequiredView stops with this description if the id is absent, and the cast fails if the
    // layout's view has another type.
    view = finder.findRequiredView(source, R.id.rigster, "field 'rigster' and method 'onViewClicked'");
    target.rigster = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // p0 is the tapped view; passing it on is what lets the shared handler switch on its id.
          target.onViewClicked(p0);
        }
      });
    // userIm gets no listener; only views whose description names onViewClicked get a click
    // listener here.
    view = finder.findRequiredView(source, R.id.user_im, "field 'userIm'");
    target.userIm = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_china, "field 'tvChina' and method 'onViewClicked'");
    target.tvChina = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_englist, "field 'tvEnglist' and method 'onViewClicked'");
    target.tvEnglist = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The three input fields are bound without listeners, and the activity reads their text when
    // the user submits.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.etPsw = (EditText) view;
    view = finder.findRequiredView(source, R.id.fg_code, "field 'fgCode'");
    target.fgCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_getAuthCode, "field 'btGetAuthCode' and method 'onViewClicked'");
    target.btGetAuthCode = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  /**
   * Clears every field that inject assigned; the click listeners stay attached to the views.
   */
  public static void reset(com.daldetix.ui.activity.login.LoginActivity target) {
    target.rigster = null;
    target.userIm = null;
    target.tvChina = null;
    target.tvEnglist = null;
    target.etPhone = null;
    target.etPsw = null;
    target.fgCode = null;
    target.btGetAuthCode = null;
    target.tvCommit = null;
  }
}
