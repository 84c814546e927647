/*
 * Posted by ChatFragment.handleArguments to send the launch click-event key as an event message
 * after a delay; a null or empty key sends nothing.
 */
package com.synerel.vplus.chat;

import android.text.TextUtils;

class ClickEventRunnable implements Runnable {

    final ChatFragment fragment;
    final String clickEventKey;

    ClickEventRunnable(ChatFragment fragment, String clickEventKey) {
        this.fragment = fragment;
        this.clickEventKey = clickEventKey;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(clickEventKey)) {
            ChatMessageSender.sendEventMessage(clickEventKey);
        }
    }

}
