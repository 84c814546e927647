package com.synerel.vplus.chat.event;

/**
 * Upload progress: timestamp is the local message id, count the percent.
 */
public class TimedCountEvent {
    public final long timestamp;
    public final int count;

    public TimedCountEvent(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }
}
