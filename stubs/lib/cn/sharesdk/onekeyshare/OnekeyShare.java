// Stand-in for ShareSDK OnekeyShare: hands the image address to the system share sheet.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
    private String imageUrl;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public void setCallback(PlatformActionListener listener) {
        callback = listener;
    }

    public void show(Context context) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            if (callback != null) {
                callback.onCancel(null, 0);
            }
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, imageUrl);
        try {
            context.startActivity(Intent.createChooser(send, null));
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(null, 0, e);
            }
            return;
        }
        if (callback != null) {
            callback.onComplete(null, 0, new HashMap<String, Object>());
        }
    }
}
