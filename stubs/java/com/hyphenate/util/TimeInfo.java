// Stand-in for the IM client SDK: a start/end time range in epoch ms.
package com.hyphenate.util;

public class TimeInfo {
    private final long startTime;
    private final long endTime;

    TimeInfo(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
