package com.synerel.vplus.chat.event;

/**
 * The message with local id timestamp changed.
 */
public class TimestampEvent {
    public final long timestamp;

    public TimestampEvent(long timestamp) {
        this.timestamp = timestamp;
    }
}
