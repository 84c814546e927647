/*
 * Plain holder for one grid entry: the label, the drawable resource and the click handler to run.
 */
package com.synerel.vplus.chat.widget;

import android.view.View;

public class ExtendMenuItem {
    String text;
    int imageResId;
    View.OnClickListener clickListener;

    final ChatExtendMenu menu;

    public ExtendMenuItem(ChatExtendMenu menu) {
        this.menu = menu;
    }
}
