/*
 * Follows the IM connection through one logged-in session. A pushed text raises a notification
 * that opens the chat and is then cleared. A server kick with code 2 drops the connection, and a
 * connectivity broadcast and then a boot broadcast each bring it back. A kick with code 206 ends
 * in the forced-logout dialog, with the member logged out and IM down. Each step waits on
 * ChatApi's connection state, so the kicks and broadcasts must come in this order.
 */
package com.synerel.vplus.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.synerel.vplus.Flows;
import com.synerel.vplus.session.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 notification, J15 and J12's IM side: the IM session follows the app, the network and the server. */
@RunWith(RobolectricTestRunner.class)
public class ChatSessionTest {
    @Test
    public void notificationOpensChatSessionComesBackAndAKickLogsOut() throws Exception {
        AppHost host = new AppHost();
        long member = Flows.loginByPhone(host, "13800000024");
        host.advance(500);
        AppHost.server().push(member, "TEXT", "您预订的鲜花已送达");
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE));
        host.waitFor("notification", () -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        // The notification text is the assistant's nickname, a colon and the message.
        assertEquals("小安:您预订的鲜花已送达", shadowOf(notification).getContentText());
        notification.contentIntent.send();
        host.waitFor("chat with the message", () -> host.top() instanceof ChatActivity
                && host.describe().contains("您预订的鲜花已送达"));
        // Opening the chat from the notification cancels it.
        assertEquals(0, notifications.size());

        AppHost.server().kick(member, 2);
        host.waitFor("IM dropped", () -> !ChatApi.getInstance().isConnected());
        // The connectivity broadcast carries a connected Wi-Fi network info, and the app
        // reconnects on it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        AppHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        host.waitFor("IM back after network change", () -> ChatApi.getInstance().isConnected());
        AppHost.server().kick(member, 2);
        host.waitFor("IM dropped again", () -> !ChatApi.getInstance().isConnected());
        // The second reconnect comes from the boot broadcast alone.
        AppHost.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        host.waitFor("IM back after boot", () -> ChatApi.getInstance().isConnected());

        // Unlike code 2, code 206 is handled as a login elsewhere: a dialog, a logout and no
        // reconnect.
        AppHost.server().kick(member, 206);
        host.waitFor("forced logout dialog", () -> AppHost.dialog() != null);
        assertTrue(host.describe().contains("你的账号已在其他地方登录"));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(ChatApi.getInstance().isConnected());
    }
}
