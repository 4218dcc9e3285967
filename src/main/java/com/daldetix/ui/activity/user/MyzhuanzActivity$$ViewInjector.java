/*
 * Binds the transfer screen's title, header action, input fields and submit button from a source
 * view to the activity's fields. The back frame, the commit frame and the submit button all get
 * listeners that pass the clicked view to the single onViewClicked(View), which tells them apart
 * by id. reset nulls every bound field, clearing the references to views.
 */
package com.daldetix.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;

public class MyzhuanzActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyzhuanzActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        // Each listener forwards v itself rather than a fixed id, so onViewClicked must switch on
        // v.getId() to react differently.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
        target.tvCommiy = (TextView) view;
        view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
        target.commit = (FrameLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fg_code, "field 'fgCode'");
        target.fgCode = (EditText) view;
        // rlPhone is bound but gets no listener; it is only made reachable from the activity.
        view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
        target.rlPhone = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.et_pswt, "field 'etPswt'");
        target.etPswt = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_pswt2, "field 'etPswt2'");
        target.etPswt2 = (EditText) view;
        view = finder.findRequiredView(source, R.id.comnit_right, "field 'comnitRight' and method 'onViewClicked'");
        target.comnitRight = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clearing all nine fields lets the views be released; any field used afterwards is null until
     * inject runs again.
     */
    public static void reset(MyzhuanzActivity target) {
        target.back = null;
        target.tvName = null;
        target.tvCommiy = null;
        target.commit = null;
        target.fgCode = null;
        target.rlPhone = null;
        target.etPswt = null;
        target.etPswt2 = null;
        target.comnitRight = null;
    }
}
