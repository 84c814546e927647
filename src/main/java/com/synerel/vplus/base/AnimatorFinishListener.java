package com.synerel.vplus.base;

import android.animation.Animator;

/**
 * Finishes the hosting activity when the animation ends. Start, cancel and repeat are ignored.
 */
class AnimatorFinishListener implements Animator.AnimatorListener {

    final SwipeLayout host;

    AnimatorFinishListener(SwipeLayout host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!host.activity.isFinishing()) {
            ((BaseSwipeActivity) host.host).noExitAnimation = true;
            host.activity.finish();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
