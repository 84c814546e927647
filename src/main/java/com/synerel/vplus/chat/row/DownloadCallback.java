/*
 * Reports the end of an image download to its row. Both outcomes hide the progress first. A failed
 * request or a false result then shows the failure icon, and a successful one reloads the
 * thumbnail.
 */
package com.synerel.vplus.chat.row;

import com.synerel.vplus.http.FileDownloadCallback;

import java.io.File;

class DownloadCallback extends FileDownloadCallback {
    final DownloadRunnable runner;

    DownloadCallback(DownloadRunnable runner, File file) {
        super(file);
        this.runner = runner;
    }

    @Override
    protected void onError(String url, int code, String message) {
        runner.row.hideProgress();
        runner.row.showFailureIcon();
    }

    @Override
    protected void onSuccess(String url, Boolean success) {
        runner.row.hideProgress();
        if (success) {
            runner.row.loadThumb(false);
        } else {
            runner.row.showFailureIcon();
        }
    }
}
