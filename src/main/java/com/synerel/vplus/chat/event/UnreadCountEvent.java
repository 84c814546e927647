/*
 * ChatUnreadCountStore posts this with the newly stored count on every change.
 */
package com.synerel.vplus.chat.event;

/**
 * The unread chat message count changed.
 */
public class UnreadCountEvent {
    public final int count;

    public UnreadCountEvent(int count) {
        this.count = count;
    }
}
