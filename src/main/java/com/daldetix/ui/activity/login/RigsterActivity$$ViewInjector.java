/*
 * Binds the registration screen's widgets to the activity's fields by view id and sends clicks on
 * back, both code buttons and commit to the activity's single onViewClicked(View) handler. reset
 * nulls every field that inject set.
 */
package com.daldetix.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;

public class RigsterActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes injection fail
   * with the quoted field description rather than leaving a field null. The following cast fixes
   * the widget type, so an id bound to a different view class fails with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldetix.ui.activity.login.RigsterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    //noinspection unchecked
    target.back = (FrameLayout)view;
    // The listener forwards the clicked view itself, so the shared handler can tell back, the two
    // code buttons and commit apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    //noinspection unchecked
    target.tvName = (TextView)view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    //noinspection unchecked
    target.etPhone = (EditText)view;
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    //noinspection unchecked
    target.etPsw = (EditText)view;
    view = finder.findRequiredView(source, R.id.et_psw2, "field 'etPsw2'");
    //noinspection unchecked
    target.etPsw2 = (EditText)view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    //noinspection unchecked
    target.etCode = (EditText)view;
    view = finder.findRequiredView(source, R.id.fg_code, "field 'fgCode'");
    //noinspection unchecked
    target.fgCode = (EditText)view;
    // The SMS-code button gets the same forwarding listener, so it reaches the same handler as
    // back and commit.
    view = finder.findRequiredView(source, R.id.bt_getAuthCode, "field 'btGetAuthCode' and method 'onViewClicked'");
    //noinspection unchecked
    target.btGetAuthCode = (Button)view;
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
    //noinspection unchecked
    target.tvCommit = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_im, "field 'userIm'");
    //noinspection unchecked
    target.userIm = (ImageView)view;
    view = finder.findRequiredView(source, R.id.fg_code1, "field 'fgCode1'");
    //noinspection unchecked
    target.fgCode1 = (EditText)view;
    // btGetAuthCode2 is bound as an ImageView, not a Button, yet gets the same click listener.
    // Tapping the image therefore reaches onViewClicked like the other controls.
    view = finder.findRequiredView(source, R.id.bt_getAuthCode2, "field 'btGetAuthCode2' and method 'onViewClicked'");
    //noinspection unchecked
    target.btGetAuthCode2 = (ImageView)view;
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
   * Clears the twelve fields set by inject but leaves the click listeners on the views. The
   * activity must not use these fields after reset until inject runs again.
   */
  public static void reset(com.daldetix.ui.activity.login.RigsterActivity target) {
    target.back = null;
    target.tvName = null;
    target.etPhone = null;
    target.etPsw = null;
    target.etPsw2 = null;
    target.etCode = null;
    target.fgCode = null;
    target.btGetAuthCode = null;
    target.tvCommit = null;
    target.userIm = null;
    target.fgCode1 = null;
    target.btGetAuthCode2 = null;
  }
}
