/*
 * On every touch-down it hides the soft keyboard and the fragment's input bottom panel. It returns
 * false, so the touch still reaches the view's normal handling.
 */
package com.synerel.vplus.chat;

import android.view.MotionEvent;
import android.view.View;

import com.synerel.vplus.common.KeyboardHelper;

class ChatTouchListener implements View.OnTouchListener {
    final ChatFragment fragment;

    ChatTouchListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                KeyboardHelper.hideKeyboard(this.fragment.getActivity());
                this.fragment.inputMenu.hideBottomPanel(false);
                break;
        }
        return false;
    }
}
