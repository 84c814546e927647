/*
 * Registers one shared listener for incoming SDK messages and routes each converted message onto
 * EventBus as a MessageEvent. A system notification is added when the user cannot see the chat
 * screen.
 */
package com.synerel.vplus.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.util.EasyUtils;
import com.synerel.vplus.MyApplication;
import com.synerel.vplus.chat.event.MessageEvent;
import com.synerel.vplus.chat.model.ChatMessage;

public class ChatMessageHandler {

    private static EMMessageListener messageListener;

    static void registerListener(EMChatManager chatManager){
        // The static guard means repeat calls add no second listener, even when they pass a
        // different chat manager.
        if(messageListener == null){
            messageListener = new ChatMessageListener();
            chatManager.addMessageListener(messageListener);
        }
    }

    static void dispatchMessage(final ChatMessage msg) {
        // Either condition alone is enough for a notification. The EventBus post below happens in
        // both cases.
        if (!EasyUtils.isAppRunningForeground(MyApplication.getContext())
                || !ChatActivity.sVisible) {// app in background or chat screen not shown
            ChatManager.getInstance().getNotifier().onNewMessage(msg);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(msg));
    }

}
