package com.daldetix.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Draws a row of page dots. Callers set the count with setLenght and the current page with
 * setSelected, then call draw, which rebuilds every dot; the setters alone change nothing on
 * screen.
 */
public class RoundNavigationIndicator extends LinearLayout {

    private int lenght;
    private int selected;

    public RoundNavigationIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setLenght(int lenght) {
        this.lenght = lenght;
    }

    /**
     * This takes an int, so it overloads View.setSelected(boolean) rather than replacing it;
     * passing true or false still reaches View's version.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void draw() {
        removeAllViews();
        // Each dot is 6dp square with half that as margin on each side, so neighbouring dots sit
        // 6dp apart.
        int size = AppUtil.dip2px(getContext(), 6);
        for (int i = 0; i < lenght; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // When selected is not below lenght, no dot matches, and all of them get the second
            // color.
            dot.setColor(Color.parseColor(i == selected ? "#5e5be8" : "#cccccc"));
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(view, lp);
        }
    }
}
