/*
 * Binds the views of UpdatepaypswActivity's layout to its fields and wires click handling through
 * the ButterKnife Finder passed in. inject looks up ten required ids in source and casts each one
 * to the declared type of its field. For back, bt_getAuthCode, comnit_right and bt_getAuthCode2 it
 * also installs a listener that forwards the clicked View to the single onViewClicked(View)
 * method, which tells them apart by id. reset clears the same ten fields, so it must stay in step
 * with inject.
 */
package com.daldetix.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;

public class UpdatepaypswActivity$$ViewInjector {
  /**
   * source is whatever the Finder searches for the ids. target is final because every anonymous
   * listener below captures it and calls back into it.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldetix.ui.activity.user.UpdatepaypswActivity target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent. Every id bound here must therefore exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tetle, "field 'tvTetle'");
    target.tvTetle = (TextView) view;
    view = finder.findRequiredView(source, R.id.fg_code, "field 'fgCode'");
    target.fgCode = (EditText) view;
    // This listener and the other three call the same method with the clicked View. Adding a
    // clickable id means adding a case to onViewClicked's switch.
    view = finder.findRequiredView(source, R.id.bt_getAuthCode, "field 'btGetAuthCode' and method 'onViewClicked'");
    target.btGetAuthCode = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_pswt, "field 'etPswt'");
    target.etPswt = (EditText) view;
    view = finder.findRequiredView(source, R.id.comnit_right, "field 'comnitRight' and method 'onViewClicked'");
    target.comnitRight = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.fg_code2, "field 'fgCode2'");
    target.fgCode2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_getAuthCode2, "field 'btGetAuthCode2' and method 'onViewClicked'");
    // Unlike the first code button, this one is cast to ImageView. The layout must declare a
    // matching view type, or the cast throws ClassCastException.
    target.btGetAuthCode2 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }
  /**
   * Drops the activity's references to the bound views. It does not remove the click listeners
   * that inject set on them.
   */
  public static void reset(com.daldetix.ui.activity.user.UpdatepaypswActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvTetle = null;
    target.fgCode = null;
    target.btGetAuthCode = null;
    target.rlPhone = null;
    target.etPswt = null;
    target.comnitRight = null;
    target.fgCode2 = null;
    target.btGetAuthCode2 = null;
  }
}
