/*
 * Click handler for one more-menu entry that carries its own text payload.
 */
package com.synerel.vplus.chat.widget;

import android.view.View;

import com.synerel.vplus.chat.ChatMessageSender;
import com.synerel.vplus.chat.event.HideInputMenuEvent;

import org.greenrobot.eventbus.EventBus;

class MoreMenuItemClickListener implements View.OnClickListener {
    final ChatExtendMoreMenu menu;
    /**
     * Fixed when addMoreItem creates this listener, and sent unchanged on each tap.
     */
    final String payload;

    MoreMenuItemClickListener(ChatExtendMoreMenu menu, String payload) {
        this.menu = menu;
        this.payload = payload;
    }

    /**
     * On every click, posts HideInputMenuEvent(true), then sends payload as a text message.
     */
    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new HideInputMenuEvent(true));
        ChatMessageSender.sendTextMessage(payload);
    }
}
