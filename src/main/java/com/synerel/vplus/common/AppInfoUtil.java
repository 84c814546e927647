/*
 * Reads the installed version code of the app that the context belongs to.
 */
package com.synerel.vplus.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppInfoUtil {
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("AppInfoUtil", "no package info", e);
            // 0 means the package info was not found.
            return 0;
        }
    }
}
