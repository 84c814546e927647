/*
 * Builds the grid cells for ChatExtendMenu from its ExtendMenuItem list. It reuses an
 * ExtendMenuItemView when one is passed in, and rebinds the image, label and click handler for the
 * current position.
 */
package com.synerel.vplus.chat.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

class ExtendMenuAdapter extends ArrayAdapter<ExtendMenuItem> {
    private Context context;
    final ChatExtendMenu menu;

    public ExtendMenuAdapter(ChatExtendMenu menu, Context context, List<ExtendMenuItem> items) {
        // Resource id 0 is passed because getView builds its own views and never uses the
        // ArrayAdapter default layout.
        super(context, 0, items);
        this.menu = menu;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new ExtendMenuItemView(context);
        }

        ExtendMenuItemView extendMenuItemView = (ExtendMenuItemView) convertView;
        extendMenuItemView.setImage(getItem(position).imageResId);
        extendMenuItemView.setText(getItem(position).text);
        extendMenuItemView.setOnClickListener(new ExtendMenuItemClickListener(this, position));
        return convertView;
    }
}
