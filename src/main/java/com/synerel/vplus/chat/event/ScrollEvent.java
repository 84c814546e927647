package com.synerel.vplus.chat.event;

/**
 * Recording level: position is the volume step 0..14, timestamp the elapsed ms.
 */
public class ScrollEvent {
    public final int position;
    public final long timestamp;

    public ScrollEvent(int position, long timestamp) {
        this.position = position;
        this.timestamp = timestamp;
    }
}
