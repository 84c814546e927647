/*
 * ImLoginResultCallback posts this as a sticky event with code 101, 102 or 206.
 */
package com.synerel.vplus.chat.event;

/**
 * Sticky IM account error (login elsewhere, removed user, bad login) with its code.
 */
public class ImAccountErrorEvent {
    public final int code;

    public ImAccountErrorEvent(int code) {
        this.code = code;
    }
}
