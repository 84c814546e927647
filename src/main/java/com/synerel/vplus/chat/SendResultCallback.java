/*
 * Completes a send that ChatMessageSender started. On error or success it sets the message's sent
 * flag and status and writes the message through ChatMsgStore.update. On finish it posts a list
 * refresh.
 */
package com.synerel.vplus.chat;

import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.MessageStatus;
import com.synerel.vplus.chat.store.ChatMsgStore;
import com.synerel.vplus.http.ToastJsonCallback;
import com.synerel.vplus.commonui.ToastHelper;

final class SendResultCallback extends ToastJsonCallback<SendResponse> {

    final ChatMessage message;

    SendResultCallback(Class clazz, ChatMessage message) {
        super(clazz);
        this.message = message;
    }

    @Override
    protected void onError(String url, int code, String msg) {
        super.onError(url, code, msg);
        // A failed send also sets sent to true, so sent means the attempt has ended and status
        // tells SEND_FAIL from SENT. Upload progress is reset to 0.
        message.status = MessageStatus.SEND_FAIL;
        message.sent = true;
        message.progress = 0;
        ChatMsgStore.update(message);
    }

    @Override
    protected void onSuccess(String url, SendResponse response) {
        if (response != null) {
            message.msgId = response.messageId;
        } else {
            // A null body still counts as sent, but no msgId is stored.
            ToastHelper.show("返回格式异常");
        }

        message.sent = true;
        message.status = MessageStatus.SENT;
        ChatMsgStore.update(message);
    }

    @Override
    protected void onFinish(boolean success) {
        super.onFinish(success);

        ChatMessageSender.notifyChatChanged();
    }
}
