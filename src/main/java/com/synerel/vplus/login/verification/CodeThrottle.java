/*
 * Enforces a 60-second wait between verification-code sends for each phone, keeping each send time
 * in the "user_info" preferences under a key that includes the phone.
 */
package com.synerel.vplus.login.verification;

import android.content.SharedPreferences;

import com.synerel.vplus.common.SharedPrefs;

/**
 * 验证码发送时间间隔控制
 */
public class CodeThrottle {

    public static boolean isInCooldown(String phone) {
        return getRemainingSeconds(phone) > 0;
    }

    public static int getRemainingSeconds(String phone) {
        SharedPreferences preferences = SharedPrefs.getInstance("user_info").getPreferences();
        long lastRequestTime = preferences.getLong("last_code_time_" + phone, 0);
        // Elapsed whole seconds are capped at 60, so a phone with no stored time (default 0) gets
        // 0, and a send 15 s ago gives 60 - 15 = 45.
        return 60 - Math.min((int) ((System.currentTimeMillis() - lastRequestTime) / 1000), 60);
    }

    public static void recordCodeSent(String phone) {
        SharedPreferences preferences = SharedPrefs.getInstance("user_info").getPreferences();
        preferences.edit().putLong("last_code_time_" + phone, System.currentTimeMillis()).apply();
    }
}
