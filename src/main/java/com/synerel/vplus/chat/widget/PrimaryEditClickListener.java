/*
 * A tap on the text field calls hideBottomPanel on the listener, if one is set; in
 * ChatInputMenuPrimaryListener that closes the panel without animation.
 */
package com.synerel.vplus.chat.widget;

import android.view.View;

class PrimaryEditClickListener implements View.OnClickListener {
    final ChatPrimaryMenu primaryMenu;

    PrimaryEditClickListener(ChatPrimaryMenu primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    @Override
    public void onClick(View v) {
        if (primaryMenu.listener != null) {
            primaryMenu.listener.hideBottomPanel();
        }
    }
}
