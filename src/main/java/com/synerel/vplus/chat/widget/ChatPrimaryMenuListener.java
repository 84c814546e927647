/*
 * Callbacks the input row sends to the chat screen for sending text, voice touches, panels and
 * menus.
 */
package com.synerel.vplus.chat.widget;

import android.view.MotionEvent;
import android.view.View;

interface ChatPrimaryMenuListener {
    void hideBottomPanelAnimated();

    void onSendText(String text);

    boolean onVoiceTouch(View v, MotionEvent event);

    void hideBottomPanel();

    void showAttachMenu();

    void showMoreMenu();
}
