/*
 * Listener for the loading dialog's fade-in, with all its work at the end: it calls changeFrame,
 * which shows the next frame and starts the fade-out.
 */
package com.synerel.vplus.commonui.dialog;

import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {
        final LoadingDialog dialog;

        ShowAnimationListener(LoadingDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onAnimationStart(Animation arg0) {
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            dialog.changeFrame();
        }
}
