/*
 * Wires PaysuccActivity's views to its fields by resource ID. Clicks on the back, WeChat, Alipay
 * and second commit views all go to the one onViewClicked handler, which tells them apart by view
 * ID. inject needs the layout holding these IDs to exist in source, and reset undoes every field
 * assignment.
 */
package com.daldetix.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;

public class PaysuccActivity$$ViewInjector {
  /**
   * Each view is looked up with findRequiredView and cast to the field's declared type. The
   * description string names the field and method in the error ButterKnife raises when an ID is
   * absent. A view of the wrong type fails with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final PaysuccActivity target, Object source) {
    View view;
    // view is reused for every view that also needs a listener, so the cast and setOnClickListener
    // must follow each lookup before view is reassigned.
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
    view = finder.findRequiredView(source, R.id.user_wchat, "field 'userWchat' and method 'onViewClicked'");
    target.userWchat = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.user_alipay, "field 'userAlipay' and method 'onViewClicked'");
    target.userAlipay = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit2, "field 'tvCommit2' and method 'onViewClicked'");
    target.tvCommit2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.tvTdProduct = (TextView) finder.findRequiredView(source, R.id.tv_td_product, "field 'tvTdProduct'");
    target.imView1 = (ImageView) finder.findRequiredView(source, R.id.im_view1, "field 'imView1'");
    target.imView2 = (ImageView) finder.findRequiredView(source, R.id.im_view2, "field 'imView2'");
  }

  public static void reset(PaysuccActivity target) {
    target.back = null;
    target.tvName = null;
    target.userWchat = null;
    target.userAlipay = null;
    target.tvCommit2 = null;
    target.tvTdProduct = null;
    target.imView1 = null;
    target.imView2 = null;
  }
}
