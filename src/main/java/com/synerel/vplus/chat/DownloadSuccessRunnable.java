/*
 * Finishes a successful full-size image download on the UI thread. It moves the temp file to the
 * activity's imagePath and decodes it scaled to the screen size. On success it shows the image,
 * caches it and sets imageLoaded; if decoding returns null, it shows the placeholder instead.
 */
package com.synerel.vplus.chat;

import android.util.DisplayMetrics;

import com.hyphenate.util.ImageUtils;
import com.synerel.vplus.common.ClipboardUtil;
import com.synerel.vplus.chat.utils.BitmapCache;

import java.io.File;

class DownloadSuccessRunnable implements Runnable {

    final ImageDownloadCallback callback;

    DownloadSuccessRunnable(ImageDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The rename comes first because decoding and caching both read imagePath.
        new File(callback.tempPath).renameTo(new File(callback.activity.imagePath));
        DisplayMetrics metrics = new DisplayMetrics();
        callback.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        callback.activity.bitmap = ImageUtils.decodeScaleImage(callback.activity.imagePath, width, height);
        if (callback.activity.bitmap == null) {
            callback.activity.imageView.setImageResource(callback.activity.placeholderRes);
        } else {
            callback.activity.imageView.setImageBitmap(callback.activity.bitmap);
            BitmapCache.getInstance().putBitmap(callback.activity.imagePath, callback.activity.bitmap);
            callback.activity.imageLoaded = true;
        }
        // The dialog is dismissed only while the activity is alive, since this runnable is queued
        // with runOnUiThread without an alive check.
        if (ClipboardUtil.isActivityAlive(callback.activity)) {
            if (callback.activity.progressDialog != null) {
                callback.activity.progressDialog.dismiss();
            }
        }
    }

}
