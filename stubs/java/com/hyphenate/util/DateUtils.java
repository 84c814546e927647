// Stand-in for the IM client SDK's date helpers: local day ranges.
package com.hyphenate.util;

import java.util.Calendar;

public class DateUtils {

    public static TimeInfo getTodayStartAndEndTime() {
        return dayRange(0);
    }

    public static TimeInfo getYesterdayStartAndEndTime() {
        return dayRange(-1);
    }

    private static TimeInfo dayRange(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long start = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new TimeInfo(start, c.getTimeInMillis() - 1);
    }
}
