// Stand-in for the LargeImageView library: decodes an image stream with BitmapFactory.
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamBitmapDecoderFactory {
    private final InputStream in;

    public InputStreamBitmapDecoderFactory(InputStream in) {
        this.in = in;
    }

    public Bitmap decode() {
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
