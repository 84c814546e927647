/*
 * Collects small static helpers that each stand alone: copying plain text to the clipboard,
 * reading the package version, checking an activity's lifecycle before touching it, checking
 * external storage, keeping a per-install client id in preferences, and making random alphanumeric
 * strings. The only state they keep is the shared secure random source and the saved id.
 */
package com.synerel.vplus.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Clipboard, app version, device and activity helpers.
 */
public class ClipboardUtil {
    /**
     * 62 characters, so randomString draws each index uniformly from 0 to 61 with RANDOM.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Returns false only when the clipboard service is missing; the clip carries no label, just
     * the text.
     */
    public static boolean copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }

    /**
     * Gives the empty string when the package manager cannot find this package, so callers never
     * have to catch.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ClipboardUtil", "no package info", e);
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        return AppInfoUtil.getVersionCode(context);
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Runs on the UI thread, and only while the activity is alive. */
    public static void runIfAlive(final Activity activity, final Runnable runnable) {
        // The liveness check runs inside the posted block, so an activity that finishes between
        // posting and running is skipped; the activity itself must be non-null, since
        // runOnUiThread is called on it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isActivityAlive(activity)) {
                    runnable.run();
                }
            }
        });
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isAvailable() {
        return isSdCardAvailable();
    }

    /** The client id sent with verify-code requests: made once per install. */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = SharedPrefs.getInstance("app_info").getPreferences();
        String id = prefs.getString("client_id", null);
        // The first call after install, or after app data is cleared, creates and saves the id;
        // apply writes it in the background while this call already returns the new value.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        // A length of 0 gives the empty string; a negative length makes the StringBuilder
        // constructor throw.
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
