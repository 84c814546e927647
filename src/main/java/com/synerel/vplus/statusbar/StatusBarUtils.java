/*
 * Switches status bar text and icons between dark and light using whichever method works on the
 * device. detectStyle tries setMiuiLightStatusBar, then setFlymeLightStatusBar, then
 * setAndroid6LightStatusBar, and caches the first that succeeds in a static field; each attempt
 * also applies the requested colour, so detection itself changes the status bar. Later
 * setLightStatusBar calls go straight to the cached method, and isUnsupported reports when none
 * applied.
 */
package com.synerel.vplus.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * Detected once per process and then cached. Style_None means detection has not run yet;
     * Style_API_V19 and Style_Other mean no method applies.
     */
    private static StatusBarStyle style = StatusBarStyle.Style_None;

    /**
     * 判断当前设备是否支持状态栏文字变色或者图标变色
     *
     * @param activity
     * @return true Unsupported；false 支持
     */
    public static boolean isUnsupported(Activity activity) {
        // The first detection here runs with dark set to true, so on a device where any method
        // works it also turns on dark icons.
        if (style == StatusBarStyle.Style_None) {
            detectStyle(activity, true);
        }
        // True below API 19 or when every method failed.
        return style == StatusBarStyle.Style_API_V19 || style == StatusBarStyle.Style_Other;
    }

    /**
     * dark set to true asks for dark text and icons, false clears them; Style_API_V19 and
     * Style_Other match no branch and change nothing.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        if (style == StatusBarStyle.Style_None) {
            // Detection applies the colour through the first method that works, so no second call
            // is needed here.
            detectStyle(activity, dark);

        } else if (style == StatusBarStyle.Style_MIUI_V6) {
            setMiuiLightStatusBar(activity.getWindow(), dark);

        } else if (style == StatusBarStyle.Style_Flyme_V4) {
            setFlymeLightStatusBar(activity.getWindow(), dark);

        } else if (style == StatusBarStyle.Style_API_V23) {
            setAndroid6LightStatusBar(activity, dark);
        }
    }

    private static void detectStyle(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            style = StatusBarStyle.Style_API_V19;
            return;
        }
        // The order sets priority: where several methods would succeed the first one wins, and the
        // API 23 flag is used only when both reflection methods fail.
        if (setMiuiLightStatusBar(activity.getWindow(), dark)) {
            style = StatusBarStyle.Style_MIUI_V6;
            return;
        }
        if (setFlymeLightStatusBar(activity.getWindow(), dark)) {
            style = StatusBarStyle.Style_Flyme_V4;
            return;
        }
        if (setAndroid6LightStatusBar(activity, dark)) {
            style = StatusBarStyle.Style_API_V23;
            return;
        }

        // Cached too, so later calls stop retrying the methods.
        style = StatusBarStyle.Style_Other;
    }

    /**
     * 设置Flyme V4+的状态栏，文字颜色和icon颜色;
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    private static boolean setFlymeLightStatusBar(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Reads a static bit constant and an instance flags field from the platform
                // LayoutParams by reflection; if either field is missing, the exception is caught
                // and false is returned.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField
                        ("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Sets or clears only that bit and keeps the other bits; setAttributes then
                // applies the changed params.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置MIUI V6+的状态栏，文字颜色和icon颜色;
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    private static boolean setMiuiLightStatusBar(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                // If forName or getMethod throws, the exception is caught and false is returned.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //状态栏亮色且黑色字体
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    setExtraFlags.invoke(window, 0, darkModeFlag);
                }
                result = true;

            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置Android6.0的状态栏，文字颜色和icon颜色;
     *
     * @param activity 正在使用的Activity
     * @param dark     是否是黑色字体
     * @return boolean 成功执行返回true
     */
    private static boolean setAndroid6LightStatusBar(Activity activity, boolean dark) {
        boolean result = false;
        // Below API 23 nothing changes and false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                // The whole visibility value is replaced, not merged: the dark branch sets the
                // light-status-bar and layout-fullscreen flags, and the other branch resets every
                // flag, including ones set elsewhere.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            // On API 23 and up the result is true for either value of dark.
            result = true;
        }
        return result;
    }
}
