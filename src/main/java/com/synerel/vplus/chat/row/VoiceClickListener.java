/*
 * On tap, builds a new VoicePlayListener from the row's message, voice icon, unread dot, adapter
 * and activity, then passes the row's content view to its onClick.
 */
package com.synerel.vplus.chat.row;

import android.view.View;

import com.synerel.vplus.chat.VoicePlayListener;

class VoiceClickListener implements View.OnClickListener {
    final VoiceRow row;

    VoiceClickListener(VoiceRow voiceRow) {
        this.row = voiceRow;
    }

    @Override
    public void onClick(View view) {
        new VoicePlayListener(this.row.message, this.row.voiceIcon, this.row.unreadDot, this.row.adapter, this.row.activity).onClick(this.row.contentView);
    }
}
