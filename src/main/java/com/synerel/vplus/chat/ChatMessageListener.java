/*
 * Receives batches of SDK messages, converts each into a ChatMessage, stores new ones, raises the
 * unread count and dispatches them to the UI or the notifier. Command messages and normal messages
 * take the same path. A changed message only triggers a list refresh, and delivery and read
 * acknowledgements are ignored.
 */
package com.synerel.vplus.chat;

import android.util.Log;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.synerel.vplus.chat.event.RefreshChatMsgListEvent;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.store.ChatUnreadCountStore;
import com.synerel.vplus.common.JsonUtils;

import java.util.List;

final class ChatMessageListener implements EMMessageListener {

    private void handleMessages(List<EMMessage> messages) {
        // Messages are handled one at a time in list order; an empty list posts no events.
        for (EMMessage message : messages) {
            Log.i("ChatMsgReceiver", "received message: " + message.toString());

            ChatMessage msg = null;
            try {
                // A message that fails to convert is skipped and gets no RefreshChatMsgListEvent
                // either.
                msg = ChatMsgConverter.convertMessage(message);
            } catch (Exception e) {
                Log.e("ChatMsgReceiver", "convert message error", e);
                continue;
            }

            if (msg == null) {
                Log.w("ChatMsgReceiver", "skip received message: " + message.getMsgId());
            } else {
                Log.d("ChatMsgReceiver", "save received message: " + JsonUtils.toJson(msg));

                // The unread count rises only when trySave reports a save. Dispatch below happens
                // either way, so a message that trySave rejects is still shown or notified.
                if (msg.trySave()){
                    Log.d("ChatMsgReceiver", "received message saved: " + String.valueOf(msg.id));
                    ChatUnreadCountStore.increment();
                }

                ChatMessageHandler.dispatchMessage(msg);
            }

            // One RefreshChatMsgListEvent is posted per message, including messages that converted
            // to null.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RefreshChatMsgListEvent());
        }

    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        Log.d("ChatMsgReceiver", "onCmdMessageReceived size=" + messages.size());
        handleMessages(messages);
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        Log.d("ChatMsgReceiver", "onMessageChanged: " + JsonUtils.toJson(message) + ", change="
                + JsonUtils.toJson(change));
        // Posted sticky, so a message list that subscribes later still receives the most recent
        // refresh request.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RefreshChatMsgListEvent());
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> arg0) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> arg0) {
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        Log.d("ChatMsgReceiver", "onMessageReceived size=" + messages.size());
        handleMessages(messages);
    }
}
