/*
 * Send button handler that moves the typed text out of the input field and on to the listener.
 */
package com.synerel.vplus.chat.widget;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final ChatPrimaryMenu primaryMenu;

    SendClickListener(ChatPrimaryMenu primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    /**
     * Takes the typed text, clears the field, then hands the text on.
     */
    @Override
    public void onClick(View v) {
        String text = primaryMenu.inputText.getText().toString();
        // Cleared only after the text is read. Clearing also triggers InputTextWatcher to refresh
        // the send button.
        primaryMenu.inputText.setText("");
        if (primaryMenu.listener != null) {
            primaryMenu.listener.onSendText(text);
        }
    }
}
