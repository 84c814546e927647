/*
 * Shows a text message with smiley images and clickable links. For the member's own messages, it
 * also shows the send progress and resend icon for the current status.
 */
package com.synerel.vplus.chat.row;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.MessageStatus;
import com.synerel.vplus.chat.utils.ChatSmileUtils;

/**
 * 文本聊天
 */
public class TextRow extends ChatRowView {
    private TextView contentText;

    public TextRow(Context context, ChatMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void inflateLayout() {
        inflater.inflate(message.isFromMember() ? R.layout.chat_message_send_text : R.layout.chat_message_received_text, this);
    }

    @Override
    protected void findViews() {
        contentText = (TextView) findViewById(R.id.textview_msg);
    }

    @Override
    public void bindContent() {
        // Smiley codes in the raw text are replaced by image spans, and the result is set as
        // SPANNABLE so the spans are kept.
        Spannable span = ChatSmileUtils.getSmiledText(context, message.content);
        // LinkMovementMethod lets taps on link spans in the text reach their click handlers.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(span, TextView.BufferType.SPANNABLE);
        // Registers own messages for status events and sets their spinner and resend icon.
        updateSendStatus();
    }

    /**
     * Received messages are left untouched. SENDING shows the spinner; SENT hides both the spinner
     * and the resend icon; SEND_FAIL and CREATE hide the spinner and show the resend icon. Any
     * other status matches no case and keeps the current views.
     */
    void updateSendStatus() {
        if (message.isFromMember()) {
            registerEventBus();
            MessageStatus status = message.status;
            switch (status) {
                case SENDING:
                    showProgress();
                    hideResendIcon();
                    break;
                case SENT:
                    hideProgress();
                    hideResendIcon();
                    break;
                case SEND_FAIL:
                    hideProgress();
                    showResendIcon();
                    break;
                case CREATE:
                    hideProgress();
                    showResendIcon();
                    break;
            }
        }
    }
}
