/*
 * Binds fifteen views of FazhuangActivity from a source object through ButterKnife's Finder. Six
 * of them (back, commit1, im3, tv_commitbtm, tvmonit and rl_list) get click listeners, and each
 * listener passes the clicked view to target.onViewClicked(View), which picks the action from the
 * view's id. reset releases every bound reference in the same set.
 */
package com.daldetix.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;

public class FazhuangActivity$$ViewInjector {
    /**
     * target is final because every anonymous listener below captures it.
     */
    public static void inject(ButterKnife.Finder finder, final FazhuangActivity target, Object source) {
        // This single local is reused for each view that needs both a field assignment and a click
        // listener.
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        // The clicked view itself is forwarded so the shared handler can choose
                        // its branch by id.
                        target.onViewClicked(p0);
                    }
                });
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        // commit1 is bound the same way as back: stored as a FrameLayout field and routed to the
        // shared handler.
        view = finder.findRequiredView(source, R.id.commit1, "field 'commit1' and method 'onViewClicked'");
        target.commit1 = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.imcom = (ImageView) finder.findRequiredView(source, R.id.imcom, "field 'imcom'");
        target.rl1 = (RelativeLayout) finder.findRequiredView(source, R.id.rl1, "field 'rl1'");
        target.imcom2 = (ImageView) finder.findRequiredView(source, R.id.imcom2, "field 'imcom2'");
        view = finder.findRequiredView(source, R.id.im3, "field 'im3' and method 'onViewClicked'");
        target.im3 = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_commitbtm, "field 'tvCommitbtm' and method 'onViewClicked'");
        target.tvCommitbtm = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // tvmonit is the submit control; its click leads to the handler's validation and the
        // transfer request.
        view = finder.findRequiredView(source, R.id.tvmonit, "field 'tvmonit' and method 'onViewClicked'");
        target.tvmonit = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // edAdder and edNum are the two input fields that the activity validates and sends when
        // tvmonit is clicked.
        target.edAdder = (EditText) finder.findRequiredView(source, R.id.ed_adder, "field 'edAdder'");
        // tvPhone, tvKeyon and tvConetct are display-only; the activity fills them from the server
        // response.
        target.tvPhone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvKeyon = (TextView) finder.findRequiredView(source, R.id.tv_keyon, "field 'tvKeyon'");
        target.tvConetct = (TextView) finder.findRequiredView(source, R.id.tv_conetct, "field 'tvConetct'");
        target.edNum = (EditText) finder.findRequiredView(source, R.id.ed_num, "field 'edNum'");
        view = finder.findRequiredView(source, R.id.rl_list, "field 'rlList' and method 'onViewClicked'");
        target.rlList = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Only the fields are nulled. The click listeners stay attached to the views themselves.
     */
    public static void reset(FazhuangActivity target) {
        target.back = null;
        target.tvName = null;
        target.commit1 = null;
        target.imcom = null;
        target.rl1 = null;
        target.imcom2 = null;
        target.im3 = null;
        target.tvCommitbtm = null;
        target.tvmonit = null;
        target.edAdder = null;
        target.tvPhone = null;
        target.tvKeyon = null;
        target.tvConetct = null;
        target.edNum = null;
        target.rlList = null;
    }
}
