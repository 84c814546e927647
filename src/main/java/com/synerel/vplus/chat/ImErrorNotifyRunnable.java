/*
 * Turns an IM disconnect code into a sticky ImAccountErrorEvent, but only while UserManager
 * reports a logged-in user; otherwise it just logs.
 */
package com.synerel.vplus.chat;

import android.util.Log;

import com.synerel.vplus.chat.event.ImAccountErrorEvent;
import com.synerel.vplus.session.UserManager;

import org.greenrobot.eventbus.EventBus;

class ImErrorNotifyRunnable implements Runnable {

    final ConnectionStateListener listener;
    final int errorCode;

    ImErrorNotifyRunnable(ConnectionStateListener listener, int errorCode) {
        this.listener = listener;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (UserManager.getInstance().isLoggedIn()) {
            Log.i("ChatApi", "was login, post im error event");
            // Sticky, so a subscriber that registers later still receives the error.
            EventBus.getDefault().postSticky(new ImAccountErrorEvent(this.errorCode));
        } else {
            Log.i("ChatApi", "not login, skip im error");
        }
    }

}
