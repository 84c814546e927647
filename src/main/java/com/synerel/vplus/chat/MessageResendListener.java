/*
 * Serves as the message list's item click listener. It asks the user to confirm a resend in a
 * dialog; the positive button hands the message to ChatFragment.resendMessage through
 * ResendDialogClickListener, and cancel just closes the dialog.
 */
package com.synerel.vplus.chat;

import android.app.AlertDialog;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.widget.MessageItemClickListener;

class MessageResendListener implements MessageItemClickListener {

    final ChatFragment fragment;

    MessageResendListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ChatMessage message) {
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(R.string.resend)
                .setPositiveButton("重发", new ResendDialogClickListener(this, message))
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

}
