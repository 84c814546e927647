package com.synerel.vplus.chat;

import java.io.File;

import com.synerel.vplus.commonui.ToastHelper;
import com.synerel.vplus.common.ClipboardUtil;
import com.synerel.vplus.http.FileDownloadCallback;

/**
 * Download callback for the full-size image. The file is written to tempPath and moved to the
 * activity's imagePath only on success.
 */
class ImageDownloadCallback extends FileDownloadCallback {

    final ShowImageActivity activity;
    final String tempPath;

    ImageDownloadCallback(ShowImageActivity activity, File file, String tempPath) {
        super(file);
        this.activity = activity;
        this.tempPath = tempPath;
    }


    @Override
    protected void onError(String url, int code, String message) {
        ToastHelper.showToast(message);
        // A failed download can leave a partial file at tempPath, so it is deleted here.
        File file = new File(tempPath);
        if(file.exists() && file.isFile()) {
            file.delete();
        }
        // The placeholder and dialog update goes through runIfAlive with the activity.
        ClipboardUtil.runIfAlive(activity, new DownloadFailRunnable(this));
    }

    @Override
    protected void onSuccess(String url, Boolean result) {
        // false means the file could not be written.
        if (!result) {
            onError(url, -1, "图片加载失败");
            return;
        }
        activity.runOnUiThread(new DownloadSuccessRunnable(this));
    }

}
