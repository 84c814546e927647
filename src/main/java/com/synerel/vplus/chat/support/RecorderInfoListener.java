package com.synerel.vplus.chat.support;

import android.media.MediaRecorder;

import com.synerel.vplus.chat.event.MaxVoiceDurationEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts MaxVoiceDurationEvent when the 60-second cap is reached. Other info codes are ignored, and the
 * recorder is not stopped here.
 */
class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    final VoiceRecorder voiceRecorder;

    RecorderInfoListener(VoiceRecorder voiceRecorder) {
        this.voiceRecorder = voiceRecorder;
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            EventBus.getDefault().post(new MaxVoiceDurationEvent());
        }
    }

}
