/*
 * Finishes the guide's exit animation by setting the guide layout to GONE, so it no longer takes
 * space or touches, and by clearing the finished animation from it.
 */
package com.synerel.vplus.launch.activity;

import android.view.View;
import android.view.animation.Animation;

class GuideAnimationListener implements Animation.AnimationListener {
    final GuideActivity guide;

    GuideAnimationListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        guide.guideLayout.setVisibility(View.GONE);
        guide.guideLayout.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }
}
