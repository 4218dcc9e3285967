// Stand-in for ShareSDK OnekeyShare: a share sheet of the apps that take the image address (ACTION_SEND).
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;
import java.util.List;

public class OnekeyShare {
    private String imageUrl;
    private PlatformActionListener callback;

    /**
     * Does nothing here; in ShareSDK it stops authorization from using an installed client app for
     * sign-on.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public void setCallback(PlatformActionListener listener) {
        callback = listener;
    }

    /** Lists the apps that can send the address; picking one starts it, cancelling the sheet reports a cancel. */
    public void show(final Context context) {
        // Sends only the image address as plain text through the chosen app, and calls back with a
        // null platform and action 0, unlike ShareSDK, which shares through its platform clients
        // and passes the platform used.
        final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, imageUrl);
        final List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(send, 0);
        if (apps.isEmpty()) {
            callback.onError(null, 0, new ActivityNotFoundException("no app can share"));
            return;
        }
        CharSequence[] names = new CharSequence[apps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = apps.get(i).loadLabel(context.getPackageManager());
        }
        new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityInfo app = apps.get(which).activityInfo;
                try {
                    context.startActivity(send.setClassName(app.packageName, app.name));
                } catch (RuntimeException e) {
                    callback.onError(null, 0, e);
                    return;
                }
                callback.onComplete(null, 0, new HashMap<String, Object>());
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onCancel(null, 0);
            }
        }).show();
    }
}
