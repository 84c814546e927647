package com.synerel.vplus.login.activity;

import android.os.Message;

/**
 * Sends the activity's countdown value to its handler once a second until it drops below zero.
 */
public class CountdownRunnable implements Runnable {
    final PhoneLoginActivity activity;

    public CountdownRunnable(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The do-while sends at least one message even when countdown starts at 0 or below. For
        // example, starting at 3 sends 3, 2, 1 and 0 over about four seconds.
        do {
            try {
                Message message = new Message();
                message.arg1 = activity.countdown;
                activity.countdownHandler.sendMessage(message);
                activity.countdown--;
                Thread.sleep(1000L);
            } catch (Exception ignored) {
            }
        } while (activity.countdown >= 0);
    }
}
