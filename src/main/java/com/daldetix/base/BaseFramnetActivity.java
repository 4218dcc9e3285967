/*
 * Runs the same startup sequence as the compat base, but on FragmentActivity: status bar styling
 * on API 23 and later, the layout from intiLayout, ButterKnife binding, then initView followed by
 * initData. toastLong keeps its own static Toast, separate from the one in BaseActivity, so toasts
 * from the two base types do not replace each other.
 */
package com.daldetix.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.daldetix.R;
import com.daldetix.util.StatusBarUtil;

public abstract class BaseFramnetActivity  extends FragmentActivity {
    private static Toast toast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //浅色状态栏图标，布局延伸至状态栏下方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(BaseFramnetActivity.this, R.color.white);

        }

        setContentView(intiLayout());
        ButterKnife.inject(this);
        initView();
        initData();
    }
    public abstract int intiLayout();
    public abstract void initView();
    public abstract void initData();
    public void toastLong(String str) {
        // The layout is inflated from the activity, so it takes the activity's theme, while the
        // Toast itself is built on the application context.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.activity_toast, null);//toast的布局
        TextView text = view.findViewById(R.id.nam_tos);
        text.setText(str);
        // Gravity and duration are set only when the Toast is first made; later calls just replace
        // the view and show it again.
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
