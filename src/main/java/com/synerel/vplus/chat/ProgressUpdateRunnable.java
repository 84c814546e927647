/*
 * Sets ShowImageActivity's progress dialog text to the loading tip followed by the percent, e.g.
 * 25 appends "25%"; it runs only while the activity is alive.
 */
package com.synerel.vplus.chat;

import com.synerel.vplus.R;

class ProgressUpdateRunnable implements Runnable {

    final ShowImageProgressListener listener;
    final int percent;

    ProgressUpdateRunnable(ShowImageProgressListener listener, int percent) {
        this.listener = listener;
        this.percent = percent;
    }

    @Override
    public void run() {
        listener.activity.progressDialog.setMessage(listener.activity.getResources().getString(R.string.laod_big_img_tip) + percent + "%");
    }

}
