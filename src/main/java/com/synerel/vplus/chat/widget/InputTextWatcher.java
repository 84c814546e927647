/*
 * Text watcher that refreshes the send button on every change of the input field.
 */
package com.synerel.vplus.chat.widget;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final ChatPrimaryMenu primaryMenu;

    InputTextWatcher(ChatPrimaryMenu primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This also fires when SendClickListener clears the field, so the button state follows the
        // now empty text.
        primaryMenu.updateSendButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
