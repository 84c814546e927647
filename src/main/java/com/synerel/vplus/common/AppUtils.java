/*
 * Queries the system activity service about this app's processes, foreground state and running
 * services. Each method scans the returned list and falls back when nothing matches or the list is
 * null.
 */
package com.synerel.vplus.common;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppUtils {
    public static String getCurrentProcessName(Context context) {
        // Matches this process's pid, so a secondary process gets its own name. Returns null when
        // no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Compares against the exact package name, so only the main process counts, not a
                // process whose name adds a suffix.
                if (info.processName.equals(context.getPackageName())) {
                    // The first matching entry decides; any importance other than foreground gives
                    // false.
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on the list length. serviceClassName must be the fully
        // qualified class name to match.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service.getClassName().equals(serviceClassName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
