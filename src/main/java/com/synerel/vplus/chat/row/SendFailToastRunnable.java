/*
 * Runs on the UI thread after a message change: it shows a toast only when the row's message
 * failed to send, then always asks the adapter to rebind its rows.
 */
package com.synerel.vplus.chat.row;

import android.widget.Toast;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.model.MessageStatus;

class SendFailToastRunnable implements Runnable {
    final ChatRowView row;

    SendFailToastRunnable(ChatRowView chatRowView) {
        this.row = chatRowView;
    }

    @Override
    public void run() {
        if (row.message.status == MessageStatus.SEND_FAIL) {
            Toast.makeText(row.activity, row.activity.getString(R.string.im_send_fail) + row.activity.getString(R.string.tap_to_retry), Toast.LENGTH_SHORT).show();
        }

        row.notifyAdapter();
    }
}
