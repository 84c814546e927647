/*
 * Receives a finished voice recording from the recorder view and sends its file path and duration
 * as an audio message.
 */
package com.synerel.vplus.chat;

import com.synerel.vplus.chat.widget.VoiceRecordCallback;

class SendVoiceCallback implements VoiceRecordCallback {

    final InputMenuListener listener;

    SendVoiceCallback(InputMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRecordFinished(String voicePath, int duration) {
        ChatMessageSender.sendAudioMessage(voicePath, duration);
    }

}
