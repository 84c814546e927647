/*
 * Maps an animator value running from 0 to 1 onto a SwipeLayout offset from startOffset to
 * startOffset + offsetRange; e.g. start 200, range 880 and value 0.5 give an offset of 640.
 */
package com.synerel.vplus.base;

import android.animation.ValueAnimator;

class OffsetRangeListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeLayout swipeLayout;
    final float startOffset;
    final float offsetRange;

    OffsetRangeListener(SwipeLayout swipeLayout, float startOffset, float offsetRange) {
        this.swipeLayout = swipeLayout;
        this.startOffset = startOffset;
        this.offsetRange = offsetRange;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float ratio = (Float) valueAnimator.getAnimatedValue();
        swipeLayout.setOffset(ratio * offsetRange + startOffset);
    }
}
