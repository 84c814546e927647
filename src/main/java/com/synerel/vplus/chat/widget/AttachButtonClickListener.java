/*
 * Handles a tap on the attach button by returning the primary bar to text mode, then asking its
 * listener, if one is set, to show the attach panel.
 */
package com.synerel.vplus.chat.widget;

import android.view.View;

class AttachButtonClickListener implements View.OnClickListener {
    final ChatPrimaryMenu primaryMenu;

    AttachButtonClickListener(ChatPrimaryMenu primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    @Override
    public void onClick(View v) {
        primaryMenu.showTextMode();

        if (primaryMenu.listener != null) {
            primaryMenu.listener.showAttachMenu();
        }

    }
}
