/*
 * Binds IssueOrderActivity's layout views to its fields and routes their clicks back to the
 * activity. inject looks up each required view by id in source through finder and casts it to the
 * field's declared type. For back, tv_srue and bt_tologon it also installs a listener that passes
 * the clicked view to target.onViewClicked, which then switches on the view id. reset clears every
 * bound field, so the activity no longer holds the views.
 */
package com.daldetix.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;

public class IssueOrderActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final IssueOrderActivity target, Object source) {
        View view;
        // The quoted description names the field and the method that depend on this id, so a
        // failed lookup can point at them.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_srue2, "field 'tvSrue2'");
        target.tvSrue2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.photoIm, "field 'photoIm'");
        target.photoIm = (ImageView) view;
        // The cast must match the layout: tv_srue is bound as a FrameLayout, so that layout
        // element must be one or a subclass, or the cast fails during inject.
        view = finder.findRequiredView(source, R.id.tv_srue, "field 'tvSrue' and method 'onViewClicked'");
        target.tvSrue = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.bt_tologon, "field 'btTologon' and method 'onViewClicked'");
        target.btTologon = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
    }

    /**
     * Call this once the views are gone; inject must run again before any of these fields is used.
     */
    public static void reset(IssueOrderActivity target) {
        target.back = null;
        target.tvName = null;
        target.tvSrue2 = null;
        target.photoIm = null;
        target.tvSrue = null;
        target.btTologon = null;
    }
}
