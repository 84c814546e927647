/*
 * Posted by ChatFragment.handleArguments to send the launch sendText as a text message after 200
 * ms; null or empty text is skipped.
 */
package com.synerel.vplus.chat;

import android.text.TextUtils;

class SendTextRunnable implements Runnable {

    final ChatFragment fragment;
    final String text;

    SendTextRunnable(ChatFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(text)) {
            ChatMessageSender.sendTextMessage(text);
        }
    }

}
