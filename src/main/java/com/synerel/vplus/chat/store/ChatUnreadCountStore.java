/*
 * Keeps the unread count as one int in the chat_unread preferences and posts each new value.
 */
package com.synerel.vplus.chat.store;

import android.content.SharedPreferences;

import com.synerel.vplus.chat.event.UnreadCountEvent;
import com.synerel.vplus.common.SharedPrefs;

import org.greenrobot.eventbus.EventBus;

/**
 * Count of received messages not yet seen in the chat list. Each change posts UnreadCountEvent.
 */
public class ChatUnreadCountStore {

    private static SharedPreferences prefs() {
        return SharedPrefs.getInstance("chat_unread").getPreferences();
    }

    public static int getCount() {
        return prefs().getInt("count", 0);
    }

    public static synchronized void increment() {
        // The read and the write happen in one synchronized call, so two increments can't write
        // the same value. Example: 3 becomes 4, and UnreadCountEvent(4) is posted.
        setCount(getCount() + 1);
    }

    static synchronized void reset() {
        setCount(0);
    }

    private static void setCount(int count) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs().edit().putInt("count", count).apply();
        EventBus.getDefault().post(new UnreadCountEvent(count));
    }
}
