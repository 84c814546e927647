/*
 * Renders the countdown ticks sent by CountdownRunnable. A positive number of seconds shows a
 * disabled label, and zero or less re-enables the resend view.
 */
package com.synerel.vplus.login.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Shows the remaining seconds on the resend view; holds the view weakly to avoid leaking it.
 */
public class CountdownHandler extends Handler {
    private WeakReference<TextView> viewRef;

    public CountdownHandler(TextView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the view has been collected, the message is dropped.
        final TextView view = viewRef.get();
        if (view != null) {
            int countdown = msg.arg1;
            if (countdown <= 0) {
                view.setText("重新获取");
                view.setEnabled(true);
            } else {
                // For arg1 60 this shows "60s" followed by the label.
                view.setText(String.format("%ss%s", String.valueOf(countdown), "重新获取"));
                view.setEnabled(false);
            }
        }
        super.handleMessage(msg);
    }
}
