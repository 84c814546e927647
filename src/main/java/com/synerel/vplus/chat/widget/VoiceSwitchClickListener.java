/*
 * Handler for the voice switch button that puts the input row into press-to-talk mode.
 */
package com.synerel.vplus.chat.widget;

import android.view.View;

class VoiceSwitchClickListener implements View.OnClickListener {
    final ChatPrimaryMenu primaryMenu;

    VoiceSwitchClickListener(ChatPrimaryMenu primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    /**
     * Switches to press-to-talk and closes the bottom panel.
     */
    @Override
    public void onClick(View v) {
        primaryMenu.showVoiceMode();
        // Without a listener only the mode changes, and the bottom panel stays as it is.
        if (primaryMenu.listener != null) {
            primaryMenu.listener.hideBottomPanel();
        }
    }
}
