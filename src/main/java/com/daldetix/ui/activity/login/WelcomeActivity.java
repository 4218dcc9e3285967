/*
 * Splash screen that, after three seconds or at once when btnCommit is tapped, opens MainActivity
 * if the "walletInfo" preferences hold a non-empty token, and LoginActivity otherwise, then
 * finishes. The timed runnable and the click share handler and runnable, so whichever runs first
 * can cancel the other.
 */
package com.daldetix.ui.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daldetix.MainActivity;
import com.daldetix.R;
import com.daldetix.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {


    @InjectView(R.id.btn_commit)
    Button btnCommit;
    private Intent intent;
    private SharedPreferences sp;
    boolean isFirstIn = false;
    Handler handler = new Handler();

    Runnable runnable ;
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        //获取SharedPreferences对象
        sp = getSharedPreferences("walletInfo", MODE_PRIVATE);
         runnable = new Runnable() {
            @Override
            public void run() {
                // With "" as the default, a missing token and an empty token both lead to
                // LoginActivity.
                if (sp.getString("token", "") != null && !sp.getString("token", "").equals("")) {
                    intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();/*结束此界面*/
                } else {
                    intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();/*结束此界面*/
                }
            }
        };
        // Schedules the automatic navigation 3000 ms after initData runs.
        handler.postDelayed(runnable, 3000);
    }

    @Override
    public int intiLayout() {

        return R.layout.activity_welcome;
    }
    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Removing the pending runnable first stops the timer from starting a second activity
        // after this click.
        handler.removeCallbacks(runnable);
        sp = getSharedPreferences("walletInfo", MODE_PRIVATE);
        if (sp.getString("token", "") != null && !sp.getString("token", "").equals("")) {
            intent = new Intent(WelcomeActivity.this, MainActivity.class);
            startActivity(intent);
            finish();/*结束此界面*/
        } else {
            intent = new Intent(WelcomeActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();/*结束此界面*/
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending navigation so it cannot fire after the screen is destroyed.
        handler.removeCallbacks(runnable);
    }
}
