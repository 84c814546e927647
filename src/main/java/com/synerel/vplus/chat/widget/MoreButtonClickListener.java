/*
 * Handles a tap on the plus button by returning the bar to text mode, then asking the listener, if
 * set, to show the more panel.
 */
package com.synerel.vplus.chat.widget;

import android.view.View;

class MoreButtonClickListener implements View.OnClickListener {
    final ChatPrimaryMenu primaryMenu;

    MoreButtonClickListener(ChatPrimaryMenu primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    @Override
    public void onClick(View v) {
        primaryMenu.showTextMode();

        if (primaryMenu.listener != null) {
            primaryMenu.listener.showMoreMenu();
        }
    }
}
