/*
 * Lets code create RoundAngleImageView without a layout; the null attributes give default styling.
 */
package com.daldetix.util;

import android.content.Context;

import com.daldetix.tool.RoundAngleImageView;

/**
 * A banner page's image, with the same rounded corners as RoundAngleImageView.
 */
public class RoundImagecfView extends RoundAngleImageView {

    public RoundImagecfView(Context context) {
        super(context, null);
    }
}
