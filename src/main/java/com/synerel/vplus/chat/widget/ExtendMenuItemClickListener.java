/*
 * Runs the click handler of the entry at a fixed adapter position; an entry with no handler
 * ignores the tap.
 */
package com.synerel.vplus.chat.widget;

import android.view.View;

class ExtendMenuItemClickListener implements View.OnClickListener {

    final ExtendMenuAdapter adapter;
    final int position;

    ExtendMenuItemClickListener(ExtendMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Looked up at click time, so it reads whatever entry is at that position when tapped.
        View.OnClickListener listener = adapter.getItem(position).clickListener;

        if (listener != null) {
            listener.onClick(v);
        }
    }
}
