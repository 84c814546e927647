/*
 * Listener for the loading dialog's fade-out. It does nothing on start or repeat and clears the
 * image's animation when the fade-out ends.
 */
package com.synerel.vplus.commonui.dialog;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
        final LoadingDialog dialog;

        HideAnimationListener(LoadingDialog dialog) {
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
            // The image then stays still until the next tick starts the fade-in.
            dialog.imageView.clearAnimation();
        }
}
