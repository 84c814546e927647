/*
 * Turns uploaded byte counts into a percentage and posts it on EventBus with the message's local
 * id. For example, 512 of 2048 bytes gives 25.
 */
package com.synerel.vplus.chat;

import com.synerel.vplus.chat.event.ChatMsgSendProgressEvent;
import com.synerel.vplus.chat.model.ChatMessage;

final class UploadProgressListener implements lib.net.wrap.core.wrapper.BodyWrapper {

    final ChatMessage message;

    UploadProgressListener(ChatMessage message) {
        this.message = message;
    }

    @Override
    public void onProgress(long current, long total, boolean done) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ChatMsgSendProgressEvent(message.id, (int)
                ((float) current * 100 / total)));
    }
}
