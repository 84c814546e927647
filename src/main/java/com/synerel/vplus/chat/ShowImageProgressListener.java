package com.synerel.vplus.chat;

import android.util.Log;

import com.synerel.vplus.common.ClipboardUtil;

import lib.net.http.client.progress.ProgressListener;

class ShowImageProgressListener implements ProgressListener {

    final ShowImageActivity activity;

    ShowImageProgressListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long progressBytes, long totalBytes, boolean done) {
        // Computes the percent received; for example, 512 of 2048 bytes gives 25. Float math keeps
        // early progress from truncating to 0. An unknown total (0 or less) gives 0.
        int progress = totalBytes > 0 ? (int) (progressBytes * 100.0f / totalBytes) : 0;
        Log.d("ShowBigImage", "Progress: " + progress);
        ClipboardUtil.runIfAlive(activity, new ProgressUpdateRunnable(this, progress));
    }

}
