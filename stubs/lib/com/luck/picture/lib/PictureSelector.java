// Stand-in for the PictureSelector library: picks one image via the system picker and returns its file path.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Activity activity;
    private final PictureSelectionModel model;

    private PictureSelector(Activity activity) {
        model = new PictureSelectionModel(activity);
    }

    public static PictureSelector create(Activity activity) {
        PictureSelector.activity = activity;
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return model;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return list;
        }
        if ("file".equals(uri.getScheme())) {
            list.add(new LocalMedia(uri.getPath()));
            return list;
        }
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            list.add(new LocalMedia(file.getPath()));
        } catch (Exception e) {
            file.delete();
        }
        return list;
    }
}
