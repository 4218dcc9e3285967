/*
 * Shows one line of text that scrolls sideways without end. Android runs a marquee only on a
 * focused view, so isFocused always answers true and the text keeps scrolling without the view
 * taking real focus.
 */
package com.daldetix.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoHorizontalScrollTextView extends TextView {

    public AutoHorizontalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
