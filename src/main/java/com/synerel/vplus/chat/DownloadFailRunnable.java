/*
 * After a failed image download, shows the placeholder in ShowImageActivity and dismisses its
 * progress dialog; it runs through ClipboardUtil.runIfAlive.
 */
package com.synerel.vplus.chat;

class DownloadFailRunnable implements Runnable {

    final ImageDownloadCallback callback;

    DownloadFailRunnable(ImageDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.imageView.setImageResource(callback.activity.placeholderRes);
        callback.activity.progressDialog.dismiss();
    }

}
