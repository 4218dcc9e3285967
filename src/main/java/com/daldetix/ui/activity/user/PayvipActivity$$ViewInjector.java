/*
 * Binds PayvipActivity's header, avatar, level image, text and commit views to its fields by
 * resource ID. Clicks on back, tv_commit and tv_commit2 go to the shared onViewClicked, which
 * treats both commit views alike. reset nulls every bound field so the activity holds no views
 * afterwards.
 */
package com.daldetix.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;
import com.daldetix.tool.RoundAngleImageView;

public class PayvipActivity$$ViewInjector {
  /**
   * Each findRequiredView fails with the given description when the ID is missing from source.
   * userIm is cast to RoundAngleImageView, so the layout must use that view class at user_im.
   */
  public static void inject(ButterKnife.Finder finder, final PayvipActivity target, Object source) {
    View view;
    // view is reused for the three clickable views, so each listener is attached right after its
    // own lookup.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.userIm = (RoundAngleImageView) finder.findRequiredView(source, R.id.user_im, "field 'userIm'");
    target.tvName2 = (TextView) finder.findRequiredView(source, R.id.tv_name2, "field 'tvName2'");
    target.llTop = (LinearLayout) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.tvID = (ImageView) finder.findRequiredView(source, R.id.tv_ID, "field 'tvID'");
    // tv_commit and tv_commit2 get separate listeners but call the same method, which switches on
    // the clicked view's ID.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.rlUserinfo = (RelativeLayout) finder.findRequiredView(source, R.id.rl_userinfo, "field 'rlUserinfo'");
    target.tvConnext = (TextView) finder.findRequiredView(source, R.id.tv_connext, "field 'tvConnext'");
    target.tvConnext2 = (TextView) finder.findRequiredView(source, R.id.tv_connext2, "field 'tvConnext2'");
    view = finder.findRequiredView(source, R.id.tv_commit2, "field 'tvCommit2' and method 'onViewClicked'");
    target.tvCommit2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
  }

  public static void reset(PayvipActivity target) {
    target.back = null;
    target.tvName = null;
    target.userIm = null;
    target.tvName2 = null;
    target.llTop = null;
    target.tvID = null;
    target.tvCommit = null;
    target.rlUserinfo = null;
    target.tvConnext = null;
    target.tvConnext2 = null;
    target.tvCommit2 = null;
  }
}
