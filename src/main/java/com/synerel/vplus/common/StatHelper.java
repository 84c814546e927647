package com.synerel.vplus.common;

import android.app.Activity;
import android.util.Log;

/**
 * Usage statistics; no analytics service is linked, so they go to the log.
 */
public class StatHelper {
    private static final String TAG = "Stat";

    public static void onPageStart(Activity activity) {
        Log.d(TAG, "page start " + activity.getClass().getSimpleName());
    }

    public static void onPageEnd(Activity activity) {
        Log.d(TAG, "page end " + activity.getClass().getSimpleName());
    }

    public static void setUserId(String userId) {
        Log.d(TAG, "user " + userId);
    }

    public static void onEvent(String event) {
        Log.d(TAG, "event " + event);
    }

    public static void flushStats() {
        Log.d(TAG, "flush");
    }
}
