/*
 * Shows the account settings menu. initView sets the title, and onViewClicked maps the three
 * clickable ids to closing this screen or opening UpdatePswActivity or UpdatepaypswActivity. The
 * fields are bound by MysettingActivity$$ViewInjector.
 */
package com.daldetix.ui.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daldetix.R;
import com.daldetix.base.BaseActivity;

public class MysettingActivity extends BaseActivity {


    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_qchu)
    TextView tvQchu;
    @InjectView(R.id.im)
    ImageView im;
    @InjectView(R.id.user_qchu)
    RelativeLayout userQchu;
    @InjectView(R.id.user_ver)
    RelativeLayout userVer;

    @Override
    public void initView() {

        tvName.setText("账户安全");
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_mysetting;
    }


    /**
     * Switches on the clicked view's id. back finishes this screen; the other two start a new
     * activity on top of it.
     */
    @OnClick({R.id.back, R.id.user_qchu, R.id.user_ver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.user_qchu:
                startActivity(new Intent(this, UpdatePswActivity.class));

                break;
            case R.id.user_ver:
                startActivity(new Intent(this, UpdatepaypswActivity.class));


                break;
        }
    }
}
