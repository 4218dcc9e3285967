// Stand-in for the PictureSelector library: one picked file (never cropped).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public String getPath() {
        return path;
    }
}
