/*
 * Downloads into the given target file and reports the boolean outcome to the dialog's showResult,
 * which may then start installation.
 */
package com.synerel.vplus.launch.update;

import com.synerel.vplus.http.FileDownloadCallback;

import java.io.File;

class ApkDownloadCallback extends FileDownloadCallback {
    final UpdateDialog dialog;

    ApkDownloadCallback(UpdateDialog dialog, File target) {
        super(target);
        this.dialog = dialog;
    }

    @Override
    protected void onSuccess(String url, Boolean success) {
        dialog.showResult(success);
    }
}
