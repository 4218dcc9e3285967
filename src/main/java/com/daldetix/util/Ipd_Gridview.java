/*
 * Measures its full content height so every row shows inside a scrolling parent. The limit is
 * shifted right by 2 because a MeasureSpec keeps its two top bits for the mode.
 */
package com.daldetix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class Ipd_Gridview extends GridView {

    public Ipd_Gridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
