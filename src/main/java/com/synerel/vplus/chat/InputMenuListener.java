/*
 * Connects ChatInputMenu to sending. Typed text goes to ChatMessageSender, and voice-button
 * touches go to the fragment's recorder view with a SendVoiceCallback.
 */
package com.synerel.vplus.chat;

import android.view.MotionEvent;
import android.view.View;

import com.synerel.vplus.chat.widget.ChatInputMenuListener;

class InputMenuListener implements ChatInputMenuListener {

    final ChatFragment fragment;

    InputMenuListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendText(String content) {
        // Null, empty or whitespace-only text is not sent.
        if (content != null && content.trim().length() > 0) {
            ChatMessageSender.sendTextMessage(content);
        }
    }

    @Override
    public boolean onVoiceTouch(View v, MotionEvent event) {
        return fragment.voiceRecorderView.handleTouch(v, event, new SendVoiceCallback(this));
    }

}
