/*
 * Opens the full image of its ImageRow when the row's content view is tapped.
 */
package com.synerel.vplus.chat.row;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImageRow row;

    ImageClickListener(ImageRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        row.showFullImage();
    }
}
