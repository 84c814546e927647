/*
 * Handles the chat login result for ReceiveService by its code. Success is only logged, while the
 * listed account error codes are logged and broadcast.
 */
package com.synerel.vplus.chat;

import android.util.Log;

import com.synerel.vplus.chat.event.ImAccountErrorEvent;

class ImLoginResultCallback implements ChatLoginCallback {

    final ReceiveService service;

    ImLoginResultCallback(ReceiveService service) {
        this.service = service;
    }

    @Override
    public void onResult(int resultCode, String response) {
        // 0 means success. Codes 102, 101 and 206 post a ImAccountErrorEvent carrying the code. Any
        // other code is ignored.
        if (resultCode == 0) {
            Log.i("ReceiveService", "loginIM success");
        } else if (resultCode == 102
                || resultCode == 101
                || resultCode == 206) {

            Log.i("ReceiveService", "loginIM error: " + resultCode + ", force logout");
            // Posted sticky, so a subscriber that registers later still receives the latest error
            // code.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ImAccountErrorEvent(resultCode));
        }
    }
}
