/*
 * Binds ShimrenzActivity's layout views to its fields and sends clicks on the back frame, the
 * bt_getAuthCode button and the comnit2 button to its single onViewClicked handler. inject looks
 * up each id in source through the Finder, casts the view to the field's declared widget type and
 * stores it on target. reset clears the same thirteen fields. Every lookup is required, so inject
 * can only succeed once the layout holding all these ids is in place.
 */
package com.daldetix.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;

public class ShimrenzActivity$$ViewInjector {
  /**
   * The Finder decides how source is searched for views. target is final so the anonymous
   * listeners below can keep it and call back into it after inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldetix.ui.activity.user.ShimrenzActivity target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent. The quoted text
    // names the field and method, so the failure says which binding broke.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Passes the clicked view itself, so onViewClicked can tell the three clickable views
          // apart by getId().
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ed_user_sfzname, "field 'edUserSfzname'");
    target.edUserSfzname = (EditText) view;
    view = finder.findRequiredView(source, R.id.ed_user_sfzname2, "field 'edUserSfzname2'");
    target.edUserSfzname2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.ed_user_sfzname4, "field 'edUserSfzname4'");
    target.edUserSfzname4 = (EditText) view;
    view = finder.findRequiredView(source, R.id.ed_user_sfzname3, "field 'edUserSfzname3'");
    target.edUserSfzname3 = (EditText) view;
    view = finder.findRequiredView(source, R.id.ed_user_sfzphone, "field 'edUserSfzphone'");
    target.edUserSfzphone = (EditText) view;
    view = finder.findRequiredView(source, R.id.fg_code, "field 'fgCode'");
    target.fgCode = (EditText) view;
    // The button is both stored on a field and given a listener, so its description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.bt_getAuthCode, "field 'btGetAuthCode' and method 'onViewClicked'");
    target.btGetAuthCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ed_user_sfzname5, "field 'edUserSfzname5'");
    target.edUserSfzname5 = (EditText) view;
    view = finder.findRequiredView(source, R.id.ed_user_sfzname6, "field 'edUserSfzname6'");
    target.edUserSfzname6 = (EditText) view;
    view = finder.findRequiredView(source, R.id.comnit2, "field 'comnit2' and method 'onViewClicked'");
    target.comnit2 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that inject set. The click listeners attached in inject are not
   * removed here and stay on the views.
   */
  public static void reset(com.daldetix.ui.activity.user.ShimrenzActivity target) {
    target.back = null;
    target.tvName = null;
    target.edUserSfzname = null;
    target.edUserSfzname2 = null;
    target.edUserSfzname4 = null;
    target.edUserSfzname3 = null;
    target.edUserSfzphone = null;
    target.fgCode = null;
    target.btGetAuthCode = null;
    target.rlPhone = null;
    target.edUserSfzname5 = null;
    target.edUserSfzname6 = null;
    target.comnit2 = null;
  }
}
