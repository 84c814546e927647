/*
 * Callback contract for a finished recording, given its file path and its length in seconds.
 */
package com.synerel.vplus.chat.widget;

/**
 * Receives a finished recording of at least 1 s.
 */
public interface VoiceRecordCallback {
    void onRecordFinished(String voicePath, int durationSeconds);
}
