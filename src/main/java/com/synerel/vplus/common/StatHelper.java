/*
 * Records page starts and ends, events, errors and flushes as debug log lines under the "Stat"
 * tag; nothing is stored or sent, so flushStats only logs.
 */
package com.synerel.vplus.common;

import android.app.Activity;
import android.util.Log;

/**
 * Usage statistics; no analytics service is linked, so they go to the log.
 */
public class StatHelper {
    private static final String TAG = "Stat";

    public static void onPageStart(Activity activity) {
        // Logs the activity's simple class name, so a null activity throws.
        Log.d(TAG, "page start " + activity.getClass().getSimpleName());
    }

    public static void onPageEnd(Activity activity) {
        Log.d(TAG, "page end " + activity.getClass().getSimpleName());
    }

    public static void reportError(String error) {
        Log.d(TAG, "error " + error);
    }

    public static void onEvent(String event) {
        Log.d(TAG, "event " + event);
    }

    public static void flushStats() {
        Log.d(TAG, "flush");
    }
}
