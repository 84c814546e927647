/*
 * Immutable recording level event; both values are taken as given, with no range check here.
 */
package com.synerel.vplus.chat.event;

/**
 * Recording level: level is the volume step 0..14, elapsedTime the elapsed ms.
 */
public class VoiceLevelEvent {
    public final int level;
    public final long elapsedTime;

    public VoiceLevelEvent(int level, long elapsedTime) {
        this.level = level;
        this.elapsedTime = elapsedTime;
    }
}
