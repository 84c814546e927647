/*
 * ReceiveService registers this receiver, and it restarts the keep-alive service whenever a
 * broadcast reports a connected network. Chat sync therefore runs again once connectivity returns.
 */
package com.synerel.vplus.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.util.Log;

class NetworkChangeReceiver extends BroadcastReceiver {

    final ReceiveService service;

    NetworkChangeReceiver(ReceiveService service) {
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        NetworkInfo info = intent.getParcelableExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO);
        // Only a connected network counts. A network that is still connecting, a missing network
        // info extra, or a broadcast without one, such as user present, does nothing.
        boolean isConnectedOrConnecting = (info != null && info.isConnected());
        Log.i("ReceiveService", "network connected: " + isConnectedOrConnecting);

        if (isConnectedOrConnecting) {
            ReceiveService.startKeepAlive(service.getApplicationContext());
        }
    }
}
