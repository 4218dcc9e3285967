/*
 * Shows one tall tutorial image from the app's assets in a LargeImageView sized to the screen
 * width, under a fixed title. The back button just finishes the activity.
 */
package com.daldetix.ui.activity.user;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daldetix.R;
import com.daldetix.base.BaseActivity;
import com.luck.picture.lib.tools.ScreenUtils;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.InputStreamBitmapDecoderFactory;

import java.io.IOException;

public class XinshouActivity extends BaseActivity {


    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.srcim)
    LargeImageView srcim;

    @Override
    public void initView() {

        tvName.setText("钱包教程");
        // scale the view to the screen width, keeping the 750x4529 image ratio
        int widthPixels = ScreenUtils.getScreenWidth(this);
        ViewGroup.LayoutParams params = srcim.getLayoutParams();
        params.width = widthPixels;
        // On a 1080-pixel-wide screen, 1080 * 4529 / 750 is 6521 after integer division, so the
        // view is 6521 pixels tall.
        params.height = widthPixels * 4529 / 750;
        srcim.setLayoutParams(params);

        try {
            // If the asset cannot be opened, the IOException is only logged. The view keeps its
            // computed size but stays empty and enabled.
            srcim.setImage(new InputStreamBitmapDecoderFactory(getAssets().open("pic_xinshoubidu.jpg")));
            srcim.setEnabled(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_xinshou;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * The view injector wires this to the back view; it closes the tutorial screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
