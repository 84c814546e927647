/*
 * Common parent of the input row views. It holds the listener that the click and touch helpers
 * call, and it hides the soft keyboard on reset.
 */
package com.synerel.vplus.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.synerel.vplus.common.KeyboardHelper;

/**
 * Base of the primary input row: holds the listener and hides the keyboard on reset.
 */
public abstract class BaseChatMenu extends RelativeLayout {
    ChatPrimaryMenuListener listener;
    View rootView;

    public BaseChatMenu(Context context) {
        super(context);
        // Both constructors set rootView to this view, so reset hides the keyboard from this row.
        rootView = this;
    }

    public BaseChatMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rootView = this;
    }

    void setChatPrimaryMenuListener(ChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    void reset() {
        KeyboardHelper.hideKeyboard(rootView);
    }
}
