/*
 * Formats message timestamps as Chinese-locale strings, choosing the pattern by whether the time
 * falls in the today or yesterday range from Hyphenate's DateUtils. It also tests whether two
 * timestamps are under a minute apart.
 */
package com.synerel.vplus.chat.support;

import com.hyphenate.util.DateUtils;
import com.hyphenate.util.TimeInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    public static String formatTime(long timestamp) {
        String pattern;
        if (isToday(timestamp)) {
            pattern = "HH:mm";
        } else if (isYesterday(timestamp)) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "M月d日 HH:mm";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINESE);
        return format.format(new Date(timestamp));
    }

    public static boolean isWithinOneMinute(long t1, long t2) {
        long diff = t1 - t2;
        // Taking the absolute difference makes the argument order irrelevant: 59999 ms apart gives
        // true, and 60000 gives false.
        if (diff < 0) diff = -diff;
        return diff < 60 * 1000;
    }

    private static boolean isToday(long millSeconds) {
        TimeInfo todayStartAndEndTime = DateUtils.getTodayStartAndEndTime();
        // Both bounds are exclusive, so a time exactly equal to the range start or end is not
        // counted as today.
        return millSeconds > todayStartAndEndTime.getStartTime() && millSeconds < todayStartAndEndTime.getEndTime();
    }

    private static boolean isYesterday(long millSeconds) {
        TimeInfo yesterdayStartAndEndTime = DateUtils.getYesterdayStartAndEndTime();
        return millSeconds > yesterdayStartAndEndTime.getStartTime() && millSeconds < yesterdayStartAndEndTime.getEndTime();
    }
}
