/*
 * Binds the views of a UserinfoFragment's layout to its fields and wires their clicks, then clears
 * those fields again. inject looks up each id in source through the ButterKnife Finder, casts the
 * result to the field's declared type and stores it on the target. For every clickable view it
 * also attaches a listener that passes the clicked view to target.onViewClicked, so one method in
 * the fragment decides by id what each click does. reset runs after the view is torn down and
 * nulls all eighteen fields that inject set.
 */
package com.daldetix.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;
import com.daldetix.tool.RoundAngleImageView;

public class UserinfoFragment$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, and its third argument names the
   * field and method for that failure message, so a layout missing any of these ids stops binding
   * at that lookup. target is final so the anonymous listeners below can capture it, and they call
   * back into that same fragment instance for as long as the views hold them.
   */
  public static void inject(ButterKnife.Finder finder, final UserinfoFragment target, Object source) {
    // The cast must match the widget class in the layout; a different class at user_im throws
    // ClassCastException here.
    target.userIm = (RoundAngleImageView) finder.findRequiredView(source, R.id.user_im, "field 'userIm'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // The local view is reused for each clickable widget: it is cast into the field, then given a
    // listener, before being pointed at the next lookup.
    View view = finder.findRequiredView(source, R.id.ll_llbt1, "field 'llLlbt1' and method 'onViewClicked'");
    target.llLlbt1 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Every listener here makes the same call, so telling llLlbt1 apart from the other
          // thirteen clickable views is left to the id switch inside onViewClicked.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_llbt2, "field 'llLlbt2' and method 'onViewClicked'");
    target.llLlbt2 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_ll3, "field 'llLl3' and method 'onViewClicked'");
    target.llLl3 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_ll4, "field 'llLl4' and method 'onViewClicked'");
    target.llLl4 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // renmpool, like userIm, tvName and renmpoo2, is bound only as a field and gets no click
    // listener.
    target.renmpool = (TextView) finder.findRequiredView(source, R.id.renmpool, "field 'renmpool'");
    view = finder.findRequiredView(source, R.id.user_shiming, "field 'userShiming' and method 'onViewClicked'");
    target.userShiming = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.renmpoo2 = (TextView) finder.findRequiredView(source, R.id.renmpoo2, "field 'renmpoo2'");
    view = finder.findRequiredView(source, R.id.user_youla, "field 'userYoula' and method 'onViewClicked'");
    target.userYoula = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_forget, "field 'userForget' and method 'onViewClicked'");
    target.userForget = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_kuaijie, "field 'userKuaijie' and method 'onViewClicked'");
    target.userKuaijie = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone' and method 'onViewClicked'");
    target.userPhone = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_ysi, "field 'userYsi' and method 'onViewClicked'");
    target.userYsi = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // userTologin is bound as a TextView yet is clickable like the layouts around it.
    view = finder.findRequiredView(source, R.id.user_tologin, "field 'userTologin' and method 'onViewClicked'");
    target.userTologin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_setting, "field 'userSetting' and method 'onViewClicked'");
    target.userSetting = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // ImVip is both shown data and a click target; the fragment sets its image from the user
    // level.
    view = finder.findRequiredView(source, R.id.Im_vip, "field 'ImVip' and method 'onViewClicked'");
    target.ImVip = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_heyue, "field 'userHeyue' and method 'onViewClicked'");
    target.userHeyue = (RelativeLayout) view;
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
   * Nulls the same eighteen fields inject filled, in the same order, and leaves the listeners on
   * the views untouched; after this the fragment can test a field such as tvName for null to see
   * that its view is gone.
   */
  public static void reset(UserinfoFragment target) {
    target.userIm = null;
    target.tvName = null;
    target.llLlbt1 = null;
    target.llLlbt2 = null;
    target.llLl3 = null;
    target.llLl4 = null;
    target.renmpool = null;
    target.userShiming = null;
    target.renmpoo2 = null;
    target.userYoula = null;
    target.userForget = null;
    target.userKuaijie = null;
    target.userPhone = null;
    target.userYsi = null;
    target.userTologin = null;
    target.userSetting = null;
    target.ImVip = null;
    target.userHeyue = null;
  }
}
