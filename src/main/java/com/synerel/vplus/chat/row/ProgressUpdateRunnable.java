/*
 * Writes a percent into a row's progress text on the UI thread, capped so 100 or more reads "99%"
 * while 42 reads "42%"; it checks the text view again when it runs.
 */
package com.synerel.vplus.chat.row;

class ProgressUpdateRunnable implements Runnable {
    final ChatRowView row;
    final int progress;

    ProgressUpdateRunnable(ChatRowView chatRowView, int progress) {
        this.row = chatRowView;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (row.progressText != null) {
            row.progressText.setText(progress > 99 ? "99%" : String.valueOf(progress) + "%");
        }
    }
}
