// Stand-in for the LargeImageView library: an ImageView that shows a decoded bitmap.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shizhefei.view.largeimage.factory.InputStreamBitmapDecoderFactory;

public class LargeImageView extends ImageView {
    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(InputStreamBitmapDecoderFactory factory) {
        setImageBitmap(factory.decode());
    }
}
