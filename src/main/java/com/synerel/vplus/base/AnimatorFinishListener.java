/*
 * Finishes the SwipeLayout's activity once an animation ends, first marking the host so no exit
 * animation plays; start, cancel and repeat callbacks do nothing.
 */
package com.synerel.vplus.base;

import android.animation.Animator;

class AnimatorFinishListener implements Animator.AnimatorListener {

    final SwipeLayout swipeLayout;

    AnimatorFinishListener(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // An activity already finishing is left alone, and its host flag is not touched.
        if (!swipeLayout.activity.isFinishing()) {
            swipeLayout.host.noExitAnimation = true;
            swipeLayout.activity.finish();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
