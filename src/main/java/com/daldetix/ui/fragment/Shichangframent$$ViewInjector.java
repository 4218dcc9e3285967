/*
 * Binds the fragment's recyclerview and swipeRefreshLayout fields to their views by id;
 * findRequiredView takes the text naming each field, and reset nulls both fields, so
 * Shichangframent callbacks that run afterwards see null.
 */
package com.daldetix.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.daldetix.R;

public class Shichangframent$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldetix.ui.fragment.Shichangframent target, Object source) {
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  public static void reset(com.daldetix.ui.fragment.Shichangframent target) {
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
