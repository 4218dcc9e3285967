/*
 * Binds the views of a MyteamActivity layout to its fields and clears them again. inject looks up
 * each view by resource id through the finder from the given source, casts it to the field's type
 * and stores it in target. Five of them (back, jilu, llLlbt4, llLlbt5 and llLl6) also get a click
 * listener that passes the clicked view to target.onViewClicked, which tells them apart by id.
 * reset sets the same thirteen fields back to null, so it belongs after inject, and the target
 * must not use these fields after it.
 */
package com.daldetix.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.daldetix.R;

/**
 * Injector for com.daldetix.ui.activity.MyteamActivity
 */
public class MyteamActivity$$ViewInjector {
    /**
     * Every lookup is required: findRequiredView fails when the id is absent from source, and its
     * text argument names the field and method so the failure points at the binding. The cast
     * fails if the view has another type. Lookup order does not matter, since each one writes only
     * its own field.
     */
    public static void inject(ButterKnife.Finder finder, final com.daldetix.ui.activity.MyteamActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        // target is final so the anonymous listener can capture it, and every click reaches the
        // same onViewClicked method.
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
              @Override
              public void onClick(
                  android.view.View clickedView) {

                target.onViewClicked(clickedView);
              }
            });
        view = finder.findRequiredView(source, R.id.jilu, "field 'jilu' and method 'onViewClicked'");
        target.jilu = (FrameLayout) view;
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
              @Override
              public void onClick(
                  android.view.View clickedView) {

                target.onViewClicked(clickedView);
              }
            });
        // The list and the swipe layout are bound without a listener; the activity attaches its
        // own refresh and load-more handlers in initData.
        target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_llbt4, "field 'llLlbt4' and method 'onViewClicked'");
        target.llLlbt4 = (LinearLayout) view;
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
              @Override
              public void onClick(
                  android.view.View clickedView) {

                target.onViewClicked(clickedView);
              }
            });
        view = finder.findRequiredView(source, R.id.ll_llbt5, "field 'llLlbt5' and method 'onViewClicked'");
        target.llLlbt5 = (LinearLayout) view;
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
              @Override
              public void onClick(
                  android.view.View clickedView) {

                target.onViewClicked(clickedView);
              }
            });
        view = finder.findRequiredView(source, R.id.ll_ll6, "field 'llLl6' and method 'onViewClicked'");
        target.llLl6 = (LinearLayout) view;
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
              @Override
              public void onClick(
                  android.view.View clickedView) {

                target.onViewClicked(clickedView);
              }
            });
        // The six count labels are only bound here; onViewClicked recolours them when a level tab
        // is picked.
        target.imYidainum1 = (TextView) finder.findRequiredView(source, R.id.im_yidainum1, "field 'imYidainum1'");
        target.imYidainum2 = (TextView) finder.findRequiredView(source, R.id.im_yidainum2, "field 'imYidainum2'");
        target.imYidainum3 = (TextView) finder.findRequiredView(source, R.id.im_yidainum3, "field 'imYidainum3'");
        target.tvYidainum1 = (TextView) finder.findRequiredView(source, R.id.tv_yidainum1, "field 'tvYidainum1'");
        target.tvYidainum2 = (TextView) finder.findRequiredView(source, R.id.tv_yidainum2, "field 'tvYidainum2'");
        target.tvYidainum3 = (TextView) finder.findRequiredView(source, R.id.tv_yidainum3, "field 'tvYidainum3'");
    }

    /**
     * Only the fields are cleared; the click listeners set by inject stay on the views. Code that
     * can run after this, such as a late network callback, has to check these fields for null.
     */
    public static void reset(com.daldetix.ui.activity.MyteamActivity target) {
        target.back = null;
        target.jilu = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
        target.llLlbt4 = null;
        target.llLlbt5 = null;
        target.llLl6 = null;
        target.imYidainum1 = null;
        target.imYidainum2 = null;
        target.imYidainum3 = null;
        target.tvYidainum1 = null;
        target.tvYidainum2 = null;
        target.tvYidainum3 = null;
    }
}
