/*
 * Clears every key in walletInfo, including the token ApiManager sends. commit writes
 * synchronously, so the logout is stored before the login screen starts. NEW_TASK is required
 * because a receiver's context need not be an Activity, and CLEAR_TASK removes the existing
 * screens so Back cannot return to them.
 */
package com.daldetix.http.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daldetix.ui.activity.login.LoginActivity;

/**
 * Told by any screen that the server answered "40000" (action walletc): the saved login ends and the login
 * screen opens in place of the app's screens.
 */
public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.getSharedPreferences("walletInfo", Context.MODE_PRIVATE).edit().clear().commit();
        context.startActivity(new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
