/*
 * Background service that keeps the chat connection in step with the login state. Every start
 * command reschedules a repeating one-minute alarm that starts the service again, then runs
 * syncChat. syncChat restarts the chat API if the SDK's own service is gone, then logs in or out
 * to match UserManager. Network and user-present broadcasts and ImSyncEvent posts lead to the same
 * sync, and onDestroy requests a new start.
 */
package com.synerel.vplus.chat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.synerel.vplus.chat.event.ImSyncEvent;
import com.synerel.vplus.common.AppUtils;
import com.synerel.vplus.session.UserManager;
import com.synerel.vplus.session.UserProfile;

import org.greenrobot.eventbus.ThreadMode;

public class ReceiveService extends Service {

    /**
     * Registered in onCreate and unregistered in onDestroy, so each service instance registers it
     * once.
     */
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    private void syncChat() {
        Log.i("ReceiveService", "sync");
        // Reinitializes the chat API when the SDK's EMChatService is not found running.
        if (!AppUtils.isServiceRunning(getApplicationContext(), "com.hyphenate.chat.EMChatService")) {
            Log.w("ReceiveService", "setup chat api again");
            ChatApi.init(getApplicationContext());
        }

        if (UserManager.getInstance().isLoggedIn()) {
            UserProfile profile = UserManager.getInstance().getProfile();
            loginIM(profile.memberId, profile.hxPwd);
        } else {
            logoutIM();
        }
    }

    private void loginIM(long memberId, String password) {
        Log.i("ReceiveService", "loginIM " + memberId);
        if (ChatApi.getInstance().isConnected()) {
            // A connection whose getLoginUserId() equals the member id is kept. Any other
            // connection is logged out before the new login.
            if (ChatApi.getInstance().getLoginUserId() == memberId) {
                Log.i("ReceiveService", "already connected");
                return;
            }

            Log.i("ReceiveService", "already connected, logout first");
            ChatApi.getInstance().logout();
        }
        Log.i("ReceiveService", "login im...");
        // The result of the login arrives through ImLoginResultCallback, which receives this
        // service.
        ChatApi.getInstance().login(memberId, password, new ImLoginResultCallback(this));
    }

    public static void startKeepAlive(Context context) {
        context.startService(createKeepAliveIntent(context));
    }

    private static Intent createKeepAliveIntent(Context context) {
        Intent intent = new Intent(context, ReceiveService.class);
        intent.setAction("com.synerel.vplus.actions.KEEPALIVE");
        return intent;
    }

    private void logoutIM() {
        Log.i("ReceiveService", "logoutIM");
        if (ChatApi.getInstance().isConnected()) {
            ChatApi.getInstance().logout();
        }
    }

    private void scheduleAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = keepAlivePendingIntent();
        // Cancelling first replaces any earlier alarm. The PendingIntent matches because it is
        // built from the same component and action.
        alarmManager.cancel(alarmIntent);
        // A wall-clock alarm that first fires one minute from now and then repeats every 60000 ms.
        // RTC does not wake the device, so a firing due during sleep waits until the device wakes.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 60000,
                60000, alarmIntent);
    }

    private PendingIntent keepAlivePendingIntent() {
        Intent intent = createKeepAliveIntent(this);
        return PendingIntent.getService(this, 0, intent, 0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.w("ReceiveService", "onCreate");
        super.onCreate();

        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onDestroy() {
        Log.w("ReceiveService", "onDestroy");
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        unregisterReceiver(networkReceiver);
        // Issues a new start request during destruction, which leads to onStartCommand
        // rescheduling the alarm and syncing again.
        startKeepAlive(getApplicationContext());
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, the same thread onStartCommand runs on, so event-driven syncs
     * and start-driven syncs never run in parallel.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMSyncEvent(ImSyncEvent event) {
        syncChat();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.w("ReceiveService", "onStartCommand " + startId + "," + flags);
        scheduleAlarm();
        syncChat();
        // START_STICKY asks the system to recreate the service after its process is killed; the
        // intent may then be null, which this method never reads.
        return START_STICKY;
    }

}
