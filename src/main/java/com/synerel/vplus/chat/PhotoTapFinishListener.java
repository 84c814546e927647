/*
 * Closes ShowImageActivity on any tap on the photo view; the tap coordinates are ignored.
 */
package com.synerel.vplus.chat;

import android.view.View;

import com.synerel.vplus.chat.widget.photoview.OnViewTapListener;

class PhotoTapFinishListener implements OnViewTapListener {

    final ShowImageActivity activity;

    PhotoTapFinishListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        activity.finish();
    }

}
