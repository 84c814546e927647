// Stand-in for the IM client SDK: holds the message listeners.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    void deliver(List<EMMessage> messages) {
        for (EMMessageListener l : listeners) {
            l.onMessageReceived(messages);
        }
    }
}
