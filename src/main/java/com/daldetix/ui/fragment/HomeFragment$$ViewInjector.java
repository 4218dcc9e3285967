/*
 * Binds the views of a HomeFragment layout to its fields and wires up its click handlers. inject
 * looks up each id through the Finder against source, casts the view to the field's type and
 * stores it on target. For eight of those views it also installs a listener that forwards the
 * clicked view to target.onViewClicked. reset sets every field that inject assigned back to null,
 * so it is the counterpart of inject. The third argument to findRequiredView is a description that
 * ButterKnife puts in its failure message when an id cannot be found.
 */
package com.daldetix.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.daldetix.R;
import com.daldetix.util.AutoHorizontalScrollTextView;
import com.daldetix.util.MyScrollView;
import com.daldetix.util.RoundNavigationIndicator;
import com.daldetix.util.SwipeRefreshLayoutCompat;

public class HomeFragment$$ViewInjector {
    /**
     * Every id must resolve, because findRequiredView throws on a missing view. A single absent id
     * therefore aborts the call, and the fields after it stay unassigned.
     */
    public static void inject(ButterKnife.Finder finder, final com.daldetix.ui.fragment.HomeFragment target, Object source) {
        target.tvGold = (TextView) finder.findRequiredView(source, R.id.tv_gold, "field 'tvGold'");
        // One reusable local holds each view that needs both a field assignment and a listener, so
        // the cast and the listener apply to the same instance.
        View view;
        view = finder.findRequiredView(source, R.id.tv_zonliang, "field 'tvZonliang' and method 'onViewClicked'");
        target.tvZonliang = (TextView) view;
        // Each listener captures target, which is declared final so the anonymous class can use
        // it, and passes the clicked view p0 on. All eight clickable views share onViewClicked,
        // which branches on p0's id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                                View p0
                            ) {
                        target.onViewClicked(p0);
                    }
                    });
        view = finder.findRequiredView(source, R.id.ll_myorder, "field 'llMyorder' and method 'onViewClicked'");
        target.llMyorder = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                                View p0
                            ) {
                        target.onViewClicked(p0);
                    }
                    });
        view = finder.findRequiredView(source, R.id.ll_daiorder, "field 'llDaiorder' and method 'onViewClicked'");
        target.llDaiorder = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                                View p0
                            ) {
                        target.onViewClicked(p0);
                    }
                    });
        target.ImIcon = (ImageView) finder.findRequiredView(source, R.id.Im_icon, "field 'ImIcon'");
        // line is stored as a plain View, so no cast is applied.
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        view = finder.findRequiredView(source, R.id.tv_context, "field 'tvContext' and method 'onViewClicked'");
        target.tvContext = (AutoHorizontalScrollTextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                                View p0
                            ) {
                        target.onViewClicked(p0);
                    }
                    });
        target.rlMessage = (RelativeLayout) finder.findRequiredView(source, R.id.rl_message, "field 'rlMessage'");
        view = finder.findRequiredView(source, R.id.ll_llbt1, "field 'llLlbt1' and method 'onViewClicked'");
        target.llLlbt1 = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                                View p0
                            ) {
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
        view = finder.findRequiredView(source, R.id.ll_ll2, "field 'llLl2' and method 'onViewClicked'");
        target.llLl2 = (LinearLayout) view;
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
        target.convenientBanner = (ConvenientBanner) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        // The field name and the id differ here: indicator is bound to ll_intrer.
        target.indicator = (RoundNavigationIndicator) finder.findRequiredView(source, R.id.ll_intrer, "field 'indicator'");
        target.scrollView = (MyScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.swipeRefresh = (SwipeRefreshLayoutCompat) finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
        target.tvTso = (TextView) finder.findRequiredView(source, R.id.tv_tso, "field 'tvTso'");
    }

    /**
     * Clears all seventeen fields that inject set, including those without listeners. The click
     * listeners stay attached to the views themselves, because only the fragment's references are
     * dropped.
     */
    public static void reset(com.daldetix.ui.fragment.HomeFragment target) {
        target.tvGold = null;
        target.tvZonliang = null;
        target.llMyorder = null;
        target.llDaiorder = null;
        target.ImIcon = null;
        target.line = null;
        target.tvContext = null;
        target.rlMessage = null;
        target.llLlbt1 = null;
        target.llLlbt2 = null;
        target.llLl2 = null;
        target.llLl3 = null;
        target.convenientBanner = null;
        target.indicator = null;
        target.scrollView = null;
        target.swipeRefresh = null;
        target.tvTso = null;
    }
}
