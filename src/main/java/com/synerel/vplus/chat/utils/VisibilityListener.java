/*
 * Animator listener that sets every stored view to the stored visibility when the animation ends.
 * Start, cancel and repeat do nothing, but Animator also calls onAnimationEnd after a cancel, so a
 * cancelled animation still applies the visibility.
 */
package com.synerel.vplus.chat.utils;

import android.animation.Animator;
import android.view.View;

class VisibilityListener implements Animator.AnimatorListener {

    final AnimatorSetBuilder owner;
    final View[] views;
    final int visibility;

    VisibilityListener(AnimatorSetBuilder owner, View[] views, int visibility) {
        this.owner = owner;
        this.views = views;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
