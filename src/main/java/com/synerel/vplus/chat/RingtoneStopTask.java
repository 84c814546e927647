/*
 * Blocks its thread for three seconds, then stops the notifier's ringtone if it is still playing.
 * Any error, including an interruption or a null ringtone, is only logged.
 */
package com.synerel.vplus.chat;

import android.util.Log;

class RingtoneStopTask implements Runnable {

    final ChatMsgNotifier notifier;

    RingtoneStopTask(ChatMsgNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000L);

            if (notifier.ringtone.isPlaying()) {
                notifier.ringtone.stop();
            }
        } catch (Exception e) {
            Log.e("ChatMsgNotifier", "stop ringtone error", e);
        }
    }
}
