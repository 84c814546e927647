/*
 * Holds the outcome of VoiceRecorder.stop: a success flag and a duration in ms, which is 0 on
 * failure.
 */
package com.synerel.vplus.chat.support;

public class RecordResult {
    public final boolean success;
    public final long duration;

    public RecordResult(boolean success, long duration) {
        this.success = success;
        this.duration = duration;
    }
}
