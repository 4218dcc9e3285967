/*
 * Keeps one process-wide list of Activities registered through addpayActivity so they can be
 * closed together. finishAllpayActivity finishes each one that is not already finishing and then
 * empties the list, so a second call does nothing.
 */
package com.daldetix.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {

    private static AppManager instance;
    /**
     * Holds strong references to the registered Activities until finishAllpayActivity clears it.
     */
    private final List<Activity> payActivities = new ArrayList<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addpayActivity(Activity activity) {
        payActivities.add(activity);
    }

    public void finishAllpayActivity() {
        for (Activity activity : payActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        payActivities.clear();
    }
}
