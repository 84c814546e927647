/*
 * Shrinks a SwipeLayout offset linearly toward zero as the animator value falls from 1 to 0; e.g.
 * start 300 and value 0.25 give an offset of 75.
 */
package com.synerel.vplus.base;

import android.animation.ValueAnimator;

class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeLayout swipeLayout;
    final float startOffset;

    OffsetUpdateListener(SwipeLayout swipeLayout, float startOffset) {
        this.swipeLayout = swipeLayout;
        this.startOffset = startOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float scale = (Float) valueAnimator.getAnimatedValue();
        swipeLayout.setOffset(scale * startOffset);
    }
}
