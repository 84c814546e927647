/*
 * Shows a voice message as a bubble whose width grows with its length, with a duration label and a
 * play icon that animates while this message is the one VoicePlayListener marks as playing.
 * Received messages add an unread dot and a progress bar, while the member's own messages show
 * send status. Taps go through VoiceClickListener. Bubble width bounds are static and shared by
 * every row, and detaching any voice row stops the current playback.
 */
package com.synerel.vplus.chat.row;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.VoicePlayListener;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.MessageStatus;

/**
 * 语音
 */
public class VoiceRow extends SendStatusRowView {
    /**
     * Zero means not yet loaded; loadWidthBounds fills both values once per process from dimension
     * resources.
     */
    private static int minWidth = 0;
    private static int maxWidth = 0;
    ImageView voiceIcon;
    ImageView unreadDot;
    private TextView durationText;
    private View bubbleView;

    public VoiceRow(Context context, ChatMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @SuppressLint("Assert")
    private void loadWidthBounds() {
        // Reads each bound only while it is still unset, so later binds reuse the cached pixels.
        if (minWidth <= 0) {
            minWidth = getContext().getResources().getDimensionPixelSize(R.dimen.voice_msg_width_min);
        }

        if (maxWidth <= 0) {
            maxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.voice_msg_width_max);
        }
    }

    @Override
    protected void inflateLayout() {
        inflater.inflate(message.isFromMember() ? R.layout.chat_message_send_voice : R.layout.chat_message_received_voice, this);
    }

    @Override
    protected void findViews() {
        voiceIcon = (ImageView) findViewById(R.id.voice_icon);
        durationText = (TextView) findViewById(R.id.duration_text);
        unreadDot = (ImageView) findViewById(R.id.unread_dot);
        bubbleView = findViewById(R.id.bubble);
    }

    @Override
    protected void bindContent() {
        loadWidthBounds();
        // The voice length in seconds, shown with a " suffix.
        int length = message.voiceLength;
        if (length > 0) {
            durationText.setText(message.voiceLength + "\"");
            durationText.setVisibility(VISIBLE);
            // The seconds are scaled as a fraction of 60 seconds across the width range. For
            // example, 30 seconds with bounds 100 and 300 gives 0.5 * 200 + 100 = 200 pixels.
            bubbleView.getLayoutParams().width = (int) (1000.0f * length / 60000.0f * (maxWidth - minWidth)) + minWidth;
            bubbleView.setLayoutParams(bubbleView.getLayoutParams());
        } else {
            bubbleView.getLayoutParams().width = minWidth;
            bubbleView.setLayoutParams(bubbleView.getLayoutParams());
            durationText.setVisibility(GONE);
        }
        // The animated drawable is used only when the playing id equals this message's id and
        // playback is active; otherwise the static template icon is restored, which resets a
        // recycled row.
        if (VoicePlayListener.playingMessageId != null && VoicePlayListener.playingMessageId.equals(message.id) && VoicePlayListener.isPlaying) {
            // 点击同一个消息语音播放
            if (!message.isFromMember()) {
                voiceIcon.setImageResource(R.drawable.voice_receive);
            } else {
                voiceIcon.setImageResource(R.drawable.voice_send);
            }
            ((AnimationDrawable) voiceIcon.getDrawable()).start();
        } else {
            if (message.isFromMember()) {
                voiceIcon.setImageResource(R.drawable.chatto_voice_playing_template);
            } else {
                voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing_template);
            }
        }
        contentView.setOnClickListener(new VoiceClickListener(this));
        // The unread dot may be absent from the layout, so a null view is skipped.
        if (!message.isFromMember()) {
            if (unreadDot != null) {
                if (!message.read) {
                    unreadDot.setVisibility(VISIBLE);
                } else {
                    unreadDot.setVisibility(View.GONE);
                }
            }
            // Received voice messages still RECEIVING or CREATE show progress and listen for status
            // events.
            if (message.status == MessageStatus.RECEIVING || message.status == MessageStatus.CREATE) {
                // progressBar comes from the superclass and is toggled directly here rather than
                // through showProgress.
                progressBar.setVisibility(VISIBLE);
                registerEventBus();
            } else {
                progressBar.setVisibility(GONE);
            }

        } else {
            // Own messages take their spinner and resend state from the superclass status
            // handling.
            updateSendStatus();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops whatever voice VoicePlayListener is currently playing, not only this row's
        // message.
        if (VoicePlayListener.currentListener != null && VoicePlayListener.isPlaying) {
            VoicePlayListener.currentListener.stopVoice();
        }
    }
}
