/*
 * Applies each frame's animated Float to the view's alpha, so an animator built with ofFloat fades
 * the view between its start and end values.
 */
package com.synerel.vplus.chat.utils;

import android.animation.ValueAnimator;
import android.view.View;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final View view;

    AlphaUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.setAlpha(((Float) animation.getAnimatedValue()).floatValue());
    }

}
