/*
 * Bridges bar events from ChatPrimaryMenu to ChatInputMenu. Panel requests go to the input menu's
 * own methods; send and voice events go to its external listener, which may be null.
 */
package com.synerel.vplus.chat.widget;

import android.view.MotionEvent;
import android.view.View;

class ChatInputMenuPrimaryListener implements ChatPrimaryMenuListener {
    final ChatInputMenu inputMenu;

    ChatInputMenuPrimaryListener(ChatInputMenu inputMenu) {
        this.inputMenu = inputMenu;
    }

    @Override
    public void hideBottomPanelAnimated() {
        // Animates only when the panel is visible; otherwise it sets GONE at once.
        inputMenu.hideBottomPanel(inputMenu.bottomPanel.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onSendText(String text) {
        if (inputMenu.listener != null) {
            inputMenu.listener.onSendText(text);
        }
    }

    @Override
    public boolean onVoiceTouch(View v, MotionEvent event) {
        // With no external listener set, the touch is reported as not consumed.
        return inputMenu.listener != null && inputMenu.listener.onVoiceTouch(v, event);
    }

    @Override
    public void hideBottomPanel() {
        inputMenu.hideBottomPanel(false);
    }



    @Override
    public void showAttachMenu() {
        inputMenu.showAttachMenu();
    }

    @Override
    public void showMoreMenu() {
        inputMenu.showMoreMenu();
    }
}
