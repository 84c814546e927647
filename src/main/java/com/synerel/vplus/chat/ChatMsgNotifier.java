/*
 * Raises the sound, vibration and status-bar alert for incoming chat messages. onNewMessage is the
 * entry point: for a displayable message that should notify, it first runs vibrateAndPlayTone and
 * then showNotificationIfNeeded. If the sender is an assistant whose details are still unknown,
 * the notification is put off and an assistant load starts with an AssistantLoadCallback. The
 * notifier keeps state across messages: a running message count, a cached ringtone and the time of
 * the last tone. All notifications share one id, so each new one replaces the previous one.
 */
package com.synerel.vplus.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.synerel.vplus.MyApplication;
import com.synerel.vplus.chat.support.MessageTextBuilder;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.SenderType;
import com.synerel.vplus.chat.utils.AssistantUtils;
import com.synerel.vplus.common.ThreadUtils;

public class ChatMsgNotifier {
    /**
     * The same id goes to notify and cancel, so there is only ever one chat notification at a
     * time.
     */
    private static final int NOTIFICATION_ID = 341;
    private static final String LOG_TAG = "ChatMsgNotifier";

    private long lastToneTime;
    private NotificationManager notificationManager;
    private AudioManager audioManager;
    private Vibrator vibrator;

    /**
     * Goes up by one for each notification built and is reset only by cancelNotification. The
     * summary text receives the running total.
     */
    private int notificationCount;
    /**
     * Created on first need and then reused for later messages.
     */
    Ringtone ringtone;

    public ChatMsgNotifier(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    // only on Samsung devices
    private void registerSamsungFix() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null && manufacturer.toLowerCase().contains("samsung"))
            ThreadUtils.runInBackground(new RingtoneStopTask(this));
    }

    private void showNotificationAlways(final ChatMessage message) {
        showNotificationIfNeeded(message, true);
    }

    final void showNotificationIfNeeded(final ChatMessage message, boolean needAssistantInfo) {
        if (!shouldShowNotification(message, needAssistantInfo))
            return;

        Context context = MyApplication.getContext();
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false);

            Intent intent = new Intent();
            intent.setAction("com.synerel.vplus.intent.action.SHOW_CHAT");
            // The fixed request code together with FLAG_UPDATE_CURRENT reuses one pending
            // broadcast and does not create a new one per message.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The count goes up before the summary is built, so the first message after a reset
            // shows 1.
            notificationCount++;
            builder.setContentTitle(context.getString(com.synerel.vplus.R.string.title_message_center));
            builder.setTicker(MessageTextBuilder.buildMessageText(message));
            builder.setContentText(MessageTextBuilder.buildSummaryText(message, notificationCount));
            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();
            notificationManager.notify(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            Log.e(LOG_TAG, "sendNotification error", e);
        }
    }

    // assistant info not available yet: load it first, the callback sends the notification
    private boolean shouldShowNotification(final ChatMessage message, boolean needAssistantInfo) {
        // The lookup only applies when the caller asks for it and the sender is an assistant.
        // System and member messages show at once.
        if (!needAssistantInfo || message.sender != SenderType.Assistant) return true;

        if (AssistantUtils.getAssistant(message.assistantId).getUnknown()) {
            AssistantUtils.loadAssistant(message.assistantId, new AssistantLoadCallback(this, message));
            return false;
        }
        return true;
    }

    private void vibrateAndPlayTone(ChatMessage message) {
        // Short-circuiting keeps non-displayable messages from moving the throttle window, because
        // isThrottled records the time when it lets a call through.
        if (!message.isDisplayable() || isThrottled()) return;

        try {
            // Silent mode skips both the vibration and the tone.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                Log.w(LOG_TAG, "in silent mode, skip vibrate");
                return;
            }

            if (MessageTextBuilder.shouldShowBadge(message))
                vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);

            if (MessageTextBuilder.shouldPlaySound(message)) {
                if (this.ringtone == null) {
                    Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    this.ringtone = RingtoneManager.getRingtone(MyApplication.getContext(), uri);
                    if (this.ringtone == null) {
                        Log.w(LOG_TAG, "cant find ringtone at: " + uri.getPath());
                        // Nothing is cached on failure, so the next message tries the lookup
                        // again.
                        return;
                    }
                }

                // A tone that is still playing is not restarted.
                if (!this.ringtone.isPlaying()) {
                    this.ringtone.play();
                    this.registerSamsungFix();
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "vibrateAndPlayTone error", e);
        }
    }

    /**
     * Lets a tone through only when at least 1000 ms have passed since the last one let through.
     * With a start value of 0, the first call always passes. For calls at t=5000, 5500 and 6100,
     * the second is throttled and does not update lastToneTime, and the third passes.
     */
    private boolean isThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastToneTime < 1000) {
            return true;
        } else {
            lastToneTime = now;
            return false;
        }
    }

    /**
     * Resetting the count means the next notification's summary starts again from 1.
     */
    void cancelNotification() {
        notificationCount = 0;
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * Synchronized so that concurrent callers don't race on notificationCount, lastToneTime or the
     * cached ringtone.
     */
    synchronized void onNewMessage(ChatMessage msg) {
        if(msg.isDisplayable() && MessageTextBuilder.shouldNotify(msg)){
            vibrateAndPlayTone(msg);
            showNotificationAlways(msg);
        }
    }
}
