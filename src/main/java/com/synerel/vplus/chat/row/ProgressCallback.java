/*
 * Writes download progress into the image row's progress text as a whole percent, truncated toward
 * zero; for example, current 512 of total 2048 gives "25%".
 */
package com.synerel.vplus.chat.row;

class ProgressCallback extends lib.net.wrap.core.wrapper.client.ClientWrapper {
    final DownloadRunnable runner;

    ProgressCallback(DownloadRunnable runner) {
        super();
        this.runner = runner;
    }

    @Override
    public void onUIProgress(long current, long total, boolean done) {
        runner.row.progressText.setText(String.valueOf((int) (current * 100.0f / total)) + "%");
    }
}
