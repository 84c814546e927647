/*
 * Mirrors the IM connection state into ChatApi.connected. For disconnect codes 206 and 207 it also
 * logs and posts an ImErrorNotifyRunnable through ThreadUtils.
 */
package com.synerel.vplus.chat;

import android.util.Log;

import com.hyphenate.EMConnectionListener;
import com.synerel.vplus.common.ThreadUtils;

class ConnectionStateListener implements EMConnectionListener {

    final ChatApi chatApi;

    ConnectionStateListener(ChatApi chatApi) {
        this.chatApi = chatApi;
    }

    @Override
    public void onConnected() {
        chatApi.connected = true;
    }

    @Override
    public void onDisconnected(int errorCode) {
        chatApi.connected = false;
        // Only these disconnect codes are reported as an IM error event
        if (206 == errorCode
                || 207 == errorCode) {
            Log.w("ChatApi", "im error: code=" + errorCode);
            // Posted with zero delay, so the notice runs outside this listener callback.
            ThreadUtils.postDelayed(0, new ImErrorNotifyRunnable(this, errorCode));
        }
    }

}
