/*
 * Runs one loading-animation tick: it fades the dialog's image in, then reposts itself 600 ms
 * later until its callbacks are removed.
 */
package com.synerel.vplus.commonui.dialog;

class FrameTicker implements Runnable {
        final LoadingDialog dialog;

        FrameTicker(LoadingDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            dialog.fadeIn();
            dialog.handler.postDelayed(dialog.frameTicker, 600);
        }
}
