/*
 * Binds FazhaunglvActivity's four layout views from a source object into the activity's fields
 * through ButterKnife's Finder, and makes the back button call onViewClicked(). inject must run
 * before the activity touches these fields, and reset clears them once the views are no longer
 * used.
 */
package com.daldetix.ui.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.daldetix.R;

public class FazhaunglvActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FazhaunglvActivity target, Object source) {
        View view;
        // findRequiredView fails with an error naming this field and method when R.id.back is
        // missing from the layout, so a layout change shows up at bind time rather than as a later
        // null field.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        // The listener captures the final target, so each click calls the activity that was bound
        // here.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked();
                    }
                });
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    }

    /**
     * Nulls every bound field so the activity keeps no references to views from a layout it no
     * longer shows.
     */
    public static void reset(FazhaunglvActivity target) {
        target.back = null;
        target.tvName = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
    }
}
