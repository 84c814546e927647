package com.synerel.vplus.chat.event;

/**
 * Sticky IM account error (login elsewhere, removed user, bad login) with its code.
 */
public class PositionEvent {
    public final int code;

    public PositionEvent(int code) {
        this.code = code;
    }
}
