/*
 * Base for rows of messages that have a send state: updateSendStatus turns the message's status
 * into which of the progress views and the resend icon is visible.
 */
package com.synerel.vplus.chat.row;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.MessageStatus;

abstract class SendStatusRowView extends ChatRowView {
    SendStatusRowView(Context context, ChatMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void showProgress() {
        // Unlike the base version this does not check progressBar for null, so the layouts of
        // these rows must contain the progress_bar id.
        progressBar.setVisibility(View.VISIBLE);
        if (progressText != null) {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(message.progress > 99 ? "99%" : message.progress + "%");
        }
    }

    @Override
    protected void hideProgress() {
        progressBar.setVisibility(View.GONE);
        if (progressText != null) {
            progressText.setVisibility(View.GONE);
        }
    }

    void updateSendStatus() {
        MessageStatus status = message.status;
        // A null status makes the switch throw NullPointerException; any status other than the
        // three listed is treated like a failure and shows the resend icon.
        assert status != null;

        switch (status) {
            case SENT:
                hideProgress();
                hideResendIcon();
                break;
            case SEND_FAIL:
                hideProgress();
                showResendIcon();
                break;
            case SENDING:
                showProgress();
                hideResendIcon();
                break;
            default:
                hideProgress();
                showResendIcon();
                break;
        }
    }
}
