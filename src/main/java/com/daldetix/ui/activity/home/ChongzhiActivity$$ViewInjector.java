/*
 * Binds the views of the recharge screen's layout to the activity's fields and wires its two
 * clickable views. It also clears those fields again. inject must run after the layout is in
 * place, because every lookup goes through finder against source. reset only drops the field
 * references and leaves the click listeners attached to the views.
 */
package com.daldetix.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldetix.R;
import com.daldetix.util.AutoHorizontalScrollTextView;
import com.daldetix.util.Ipd_Gridview;

public class ChongzhiActivity$$ViewInjector
{
    /**
     * Looks up each id with findRequiredView, casts the result to the field's declared type and
     * assigns it. The string argument names the field and method, and the finder reports it if the
     * id is absent, so a layout missing any of these ids fails here rather than later with a null
     * field. target is final so that the anonymous listeners below can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final ChongzhiActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout)view;
        // Back and commit share one handler, onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view1)
            {
                target.onViewClicked(view1);
            }

        });
        target.tvName = (TextView)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.ImIcon = (ImageView)finder.findRequiredView(source, R.id.Im_icon, "field 'ImIcon'");
        // line is kept as a plain View, so no cast is needed.
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.tvContext = (AutoHorizontalScrollTextView)finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
        target.rlMessage = (RelativeLayout)finder.findRequiredView(source, R.id.rl_message, "field 'rlMessage'");
        target.gvitem = (Ipd_Gridview)finder.findRequiredView(source, R.id.gvitem, "field 'gvitem'");
        target.gvitem2 = (Ipd_Gridview)finder.findRequiredView(source, R.id.gvitem2, "field 'gvitem2'");
        target.tvTdProduct = (TextView)finder.findRequiredView(source, R.id.tv_td_product, "field 'tvTdProduct'");
        target.tvThProduct = (TextView)finder.findRequiredView(source, R.id.tv_th_product, "field 'tvThProduct'");
        target.etPhone = (EditText)finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPsw = (EditText)finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = (TextView)view;
        view.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view1)
            {
                target.onViewClicked(view1);
            }

        });
        target.tvNum1 = (TextView)finder.findRequiredView(source, R.id.tv_num1, "field 'tvNum1'");
        target.tvNum2 = (TextView)finder.findRequiredView(source, R.id.tv_num2, "field 'tvNum2'");
        target.tvTelte = (TextView)finder.findRequiredView(source, R.id.tv_telte, "field 'tvTelte'");
        target.llitem = (LinearLayout)finder.findRequiredView(source, R.id.llitem, "field 'llitem'");
        target.tvTelte2 = (TextView)finder.findRequiredView(source, R.id.tv_telte2, "field 'tvTelte2'");
    }

    /**
     * Sets every field assigned in inject back to null, one line per field, so a field added to
     * inject needs a matching line here.
     */
    public static void reset(ChongzhiActivity chongzhiactivity)
    {
        chongzhiactivity.back = null;
        chongzhiactivity.tvName = null;
        chongzhiactivity.ImIcon = null;
        chongzhiactivity.line = null;
        chongzhiactivity.tvContext = null;
        chongzhiactivity.rlMessage = null;
        chongzhiactivity.gvitem = null;
        chongzhiactivity.gvitem2 = null;
        chongzhiactivity.tvTdProduct = null;
        chongzhiactivity.tvThProduct = null;
        chongzhiactivity.etPhone = null;
        chongzhiactivity.etPsw = null;
        chongzhiactivity.tvCommit = null;
        chongzhiactivity.tvNum1 = null;
        chongzhiactivity.tvNum2 = null;
        chongzhiactivity.tvTelte = null;
        chongzhiactivity.llitem = null;
        chongzhiactivity.tvTelte2 = null;
    }
}
