/*
 * Forwards touches on the voice button to the listener. With no listener set it returns false, so
 * the touch isn't consumed and the view's own handling runs.
 */
package com.synerel.vplus.chat.widget;

import android.view.MotionEvent;
import android.view.View;

class VoiceTouchListener implements View.OnTouchListener {
    final ChatPrimaryMenu primaryMenu;

    VoiceTouchListener(ChatPrimaryMenu primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return primaryMenu.listener != null && primaryMenu.listener.onVoiceTouch(v, event);
    }
}
