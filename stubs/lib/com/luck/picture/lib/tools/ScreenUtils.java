// Stand-in for the PictureSelector library: screen size helper.
package com.luck.picture.lib.tools;

import android.content.Context;

public final class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
