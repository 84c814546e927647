/*
 * Starts ReceiveService with the keep-alive action, using the application context, on any
 * broadcast it receives; the intent's action is not checked.
 */
package com.synerel.vplus.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("BootBroadcastReceiver", "start receive service");
        ReceiveService.startKeepAlive(context.getApplicationContext());
    }
}
