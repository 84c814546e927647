/*
 * The keyboard toggle returns the bar to text mode and asks the listener, if set, to close the
 * bottom panel, animating only when the panel is visible.
 */
package com.synerel.vplus.chat.widget;

import android.view.View;

class ToggleButtonClickListener implements View.OnClickListener {
    final ChatPrimaryMenu primaryMenu;

    ToggleButtonClickListener(ChatPrimaryMenu primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    @Override
    public void onClick(View v) {
        primaryMenu.showTextMode();

        if (primaryMenu.listener != null) {
            primaryMenu.listener.hideBottomPanelAnimated();
        }
    }
}
