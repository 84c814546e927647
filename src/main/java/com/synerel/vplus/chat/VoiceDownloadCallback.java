/*
 * Download callback that starts playback through a VoicePlayListener once the voice file has
 * arrived.
 */
package com.synerel.vplus.chat;

import com.synerel.vplus.http.FileDownloadCallback;

import java.io.File;

/**
 * Plays a received voice once its file is downloaded, stopping any other voice first.
 */
class VoiceDownloadCallback extends FileDownloadCallback {

    final VoicePlayListener listener;

    VoiceDownloadCallback(VoicePlayListener listener, File file) {
        super(file);
        this.listener = listener;
    }

    @Override
    protected void onSuccess(String url, Boolean success) {
        // Unboxes success, so a null value throws. On true, the listener's click handler runs with
        // no view.
        if (success) {
            listener.onClick(null);
        }
    }
}
