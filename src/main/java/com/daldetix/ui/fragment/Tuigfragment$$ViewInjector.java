/*
 * Binds the fragment's layout views to its fields by resource id, and wires two of those views to
 * the fragment's single click handler. reset clears the same fields so the fragment no longer
 * holds the views. inject must run while the views exist in source, and reset undoes it once they
 * are gone.
 */
package com.daldetix.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.daldetix.R;
import com.daldetix.util.MyScrollView;
import com.daldetix.util.RoundNavigationIndicator;
import com.daldetix.util.SwipeRefreshLayoutCompat;

public class Tuigfragment$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here instead
   * of leaving a null field. The quoted text names the field for that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final Tuigfragment target, Object source) {
    target.tvTdProduct = (TextView) finder.findRequiredView(source, R.id.tv_td_product, "field 'tvTdProduct'");
    target.tvThProduct = (TextView) finder.findRequiredView(source, R.id.tv_th_product, "field 'tvThProduct'");
    target.tvTdProduct2 = (TextView) finder.findRequiredView(source, R.id.tv_td_product2, "field 'tvTdProduct2'");
    target.tvThProduct2 = (TextView) finder.findRequiredView(source, R.id.tv_th_product2, "field 'tvThProduct2'");
    // The view is kept in a local so it can be both stored in the field and given a listener. The
    // commit text and the team row both route to the one onViewClicked, which tells them apart by
    // the clicked view's id.
    View view = finder.findRequiredView(source, R.id.tv_commitlv, "field 'tvCommitlv' and method 'onViewClicked'");
    target.tvCommitlv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.convenientBanner = (ConvenientBanner) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    // The field named indicator is bound to the ll_intrer id, so its name and id differ. The
    // second indicator uses ll_intrer2.
    target.indicator = (RoundNavigationIndicator) finder.findRequiredView(source, R.id.ll_intrer, "field 'indicator'");
    target.scrollView = (MyScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.swipeRefresh = (SwipeRefreshLayoutCompat) finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.vpGalleryVp = (ViewPager) finder.findRequiredView(source, R.id.vp_gallery_vp, "field 'vpGalleryVp'");
    target.llGalleryOuter = (LinearLayout) finder.findRequiredView(source, R.id.ll_gallery_outer, "field 'llGalleryOuter'");
    target.llIntrer2 = (RoundNavigationIndicator) finder.findRequiredView(source, R.id.ll_intrer2, "field 'llIntrer2'");
    view = finder.findRequiredView(source, R.id.rr_team, "field 'rrTeam' and method 'onViewClicked'");
    target.rrTeam = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.tvNum = (TextView) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
  }

  /**
   * Nulls each of the fourteen fields that inject assigned. The click listeners set on the views
   * are left in place; only the fragment's references are dropped.
   */
  public static void reset(Tuigfragment target) {
    target.tvTdProduct = null;
    target.tvThProduct = null;
    target.tvTdProduct2 = null;
    target.tvThProduct2 = null;
    target.tvCommitlv = null;
    target.convenientBanner = null;
    target.indicator = null;
    target.scrollView = null;
    target.swipeRefresh = null;
    target.vpGalleryVp = null;
    target.llGalleryOuter = null;
    target.llIntrer2 = null;
    target.rrTeam = null;
    target.tvNum = null;
  }
}
