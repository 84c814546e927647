package com.synerel.vplus.chat.row;

import com.synerel.vplus.http.HttpRequest;

import java.io.File;

/**
 * Downloads message.url into message.localPath and reports progress into the row's progress
 * text.
 */
class DownloadRunnable implements Runnable {
    final ImageRow row;

    DownloadRunnable(ImageRow imageRow) {
        this.row = imageRow;
    }

    @Override
    public void run() {
        HttpRequest.get(row.message.url).setClientWrapper(new ProgressCallback(this)).execute(new DownloadCallback(this, new File(row.message.localPath)));
    }
}
