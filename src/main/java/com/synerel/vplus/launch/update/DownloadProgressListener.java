package com.synerel.vplus.launch.update;

import lib.net.wrap.core.wrapper.client.ClientWrapper;

class DownloadProgressListener extends ClientWrapper {

    final UpdateDialog dialog;

    DownloadProgressListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    // Progress callback: bytes read so far out of the total length
    @Override
    public void onUIProgress(long bytesRead, long contentLength, boolean done) {
        // Percent complete, truncated on display. For example, 512 of 2048 bytes gives 25.0, shown
        // as 25. An unknown length (0 or less) shows 0.
        float progress = contentLength > 0 ? bytesRead * 100f / contentLength : 0;
        dialog.progressBar.setProgress((int) progress);
    }
}
