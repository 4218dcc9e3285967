/*
 * Binds the invitation screen's back frame, code text and image views from a source view to the
 * activity's fields, and routes back clicks to onViewClicked. reset clears the same three fields.
 */
package com.daldetix.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;

public class MyyaoqingActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyyaoqingActivity target, Object source) {
        View view;
        // findRequiredView looks up each id in source. The quoted text names the field and method,
        // so a missing id can be reported against them.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
        target.tvCode = (TextView) view;
        view = finder.findRequiredView(source, R.id.im_qccone, "field 'imQccone'");
        target.imQccone = (ImageView) view;
    }

    public static void reset(MyyaoqingActivity target) {
        target.back = null;
        target.tvCode = null;
        target.imQccone = null;
    }
}
