/*
 * Polls the recorder's peak amplitude in a loop on a background thread and scales it against the
 * loudest peak seen so far. The loop reads VoiceRecorder's shared recording flag, so it ends once
 * stop() or cancel() clears it, or at once if polling throws.
 */
package com.synerel.vplus.chat.support;

import android.os.SystemClock;
import android.util.Log;

import com.synerel.vplus.chat.event.VoiceLevelEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * While recording, posts a VoiceLevelEvent about every 100 ms with a volume level from 0 to 14 and the
 * elapsed time.
 */
class AmplitudeSampler implements Runnable {
    final VoiceRecorder voiceRecorder;

    AmplitudeSampler(VoiceRecorder voiceRecorder) {
        this.voiceRecorder = voiceRecorder;
    }

    @Override
    public void run() {
        // The divisor starts at 16383 and only grows when a louder peak arrives. For example, a
        // peak of 8192 gives 8192/16383 ≈ 0.5, and 0.5 × 15 yields level 7.
        int divisor = 0x3FFF;

        while (voiceRecorder.recording) {
            int maxAmplitude;
            try {
                maxAmplitude = voiceRecorder.recorder.getMaxAmplitude();
            } catch (Exception e) {
                Log.e("ChatVoiceRecorder", "getMaxAmplitude() error", e);
                return;
            }
            Log.d("ChatVoiceRecorder", "voice amplitude: " + maxAmplitude);
            int volumeStep = 0;
            // A zero or negative reading leaves the level at 0 and does not change the divisor.
            if (maxAmplitude > 0) {
                if (maxAmplitude > divisor) divisor = maxAmplitude;
                float percent = maxAmplitude * 1.0f / divisor;
                volumeStep = (int) (percent * 15);
            }
            if (volumeStep < 0) volumeStep = 0;
            // A peak equal to the divisor gives exactly 15, so it is clamped to 14.
            if (volumeStep >= 15) volumeStep = 15 - 1;

            EventBus.getDefault().post(new VoiceLevelEvent(volumeStep, voiceRecorder.getElapsedTime()));
            SystemClock.sleep(100);
        }
    }
}
