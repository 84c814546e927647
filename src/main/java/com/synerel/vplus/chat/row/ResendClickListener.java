/*
 * Click handler for a row's resend control. It forwards the row's message to
 * rowListener.onItemClick and does nothing while rowListener is null.
 */
package com.synerel.vplus.chat.row;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
    final ChatRowView row;

    ResendClickListener(ChatRowView chatRowView) {
        this.row = chatRowView;
    }

    @Override
    public void onClick(View v) {
        // Reads row.message at click time, so after a rebind it sends the current message.
        if (row.rowListener != null) {
            row.rowListener.onItemClick(row.message);
        }
    }
}
