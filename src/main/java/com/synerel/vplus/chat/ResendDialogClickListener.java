/*
 * Handles the resend dialog's positive button by passing the captured message to the fragment's
 * resendMessage, which resets its status and progress and sends it again.
 */
package com.synerel.vplus.chat;

import android.content.DialogInterface;

import com.synerel.vplus.chat.model.ChatMessage;

class ResendDialogClickListener implements DialogInterface.OnClickListener {

    final MessageResendListener listener;
    final ChatMessage message;

    ResendDialogClickListener(MessageResendListener listener, ChatMessage message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.fragment.resendMessage(message);
    }

}
