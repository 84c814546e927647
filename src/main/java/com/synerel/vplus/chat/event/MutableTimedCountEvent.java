package com.synerel.vplus.chat.event;

/**
 * Receive progress: timestamp is the server message id, count the percent.
 */
public class MutableTimedCountEvent {
    public long timestamp;
    public int count;

    public MutableTimedCountEvent(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }
}
