/*
 * Base for the app's compat activities: onCreate styles the status bar, sets the layout returned
 * by the subclass's intiLayout, binds views with ButterKnife, then calls initView and then
 * initData. toastLong shows text in a custom toast layout through one Toast held in a static field
 * that every subclass shares.
 */
package com.daldetix.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.daldetix.R;
import com.daldetix.util.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity{
    /**
     * Created on the first toastLong call and reused afterwards, so a later call swaps the view on
     * the same Toast instead of making a new one.
     */
    private static Toast toast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //浅色状态栏图标，布局延伸至状态栏下方
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only on API 23 and later, where the light status bar flag exists; older versions
                // keep the default status bar.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                StatusBarUtil.setStatusBarColor(BaseActivity.this, R.color.white);
            }

        setContentView(intiLayout());
        // Runs after setContentView so the bound views exist, and before initView so subclasses
        // find the fields already filled.
        ButterKnife.inject(this);
        initView();
        initData();
    }
    public abstract int intiLayout();
    public abstract void initView();
    public abstract void initData();
    public void toastLong(String str) {

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View view = inflater.inflate(R.layout.activity_toast, null);//toast的布局
        TextView text = view.findViewById(R.id.nam_tos);
        text.setText(str);
        if (toast ==null){
            toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER_VERTICAL , 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();

        } else {
            toast.setView(view);
            toast.show();
        }


    }

}
