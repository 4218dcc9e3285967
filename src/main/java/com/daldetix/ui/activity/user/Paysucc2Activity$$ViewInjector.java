/*
 * Binds Paysucc2Activity's back button, name and price texts, QR image and tvTiso text from its
 * layout, and clears them in reset. Every lookup is required and cast to the field's type. Only
 * back gets a click listener, which forwards to onViewClicked.
 */
package com.daldetix.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;

public class Paysucc2Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Paysucc2Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.im_qrcode, "field 'imQrcode'");
    target.imQrcode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tiso, "field 'tvTiso'");
    target.tvTiso = (TextView) view;
  }

  /**
   * Nulls the same five fields that inject set; the listener on back stays on the view.
   */
  public static void reset(Paysucc2Activity target) {
    target.back = null;
    target.tvName = null;
    target.tvPrice = null;
    target.imQrcode = null;
    target.tvTiso = null;
  }
}
