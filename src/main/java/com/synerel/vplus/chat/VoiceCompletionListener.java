/*
 * At the end of playback, releases the player and nulls the field before stopVoice, so stopVoice
 * skips stop and release and only resets the icon, audio route and shared state.
 */
package com.synerel.vplus.chat;

import android.media.MediaPlayer;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    final VoicePlayListener listener;

    VoiceCompletionListener(VoicePlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.mediaPlayer.release();
        listener.mediaPlayer = null;
        listener.stopVoice();
    }

}
