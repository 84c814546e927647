/*
 * An extend menu whose entries each carry a fixed text payload: addMoreItem wraps the payload in a
 * MoreMenuItemClickListener, so tapping that entry sends the text.
 */
package com.synerel.vplus.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ChatExtendMoreMenu extends ChatExtendMenu {

    public ChatExtendMoreMenu(Context context) {
        super(context);
    }

    public ChatExtendMoreMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatExtendMoreMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addMoreItem(String text, int icon, String payload) {
        super.addItem(text, icon, new MoreMenuItemClickListener(this, payload));
    }
}
