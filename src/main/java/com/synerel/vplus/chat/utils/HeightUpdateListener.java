/*
 * Applies each frame's animated Integer to the view's layout height and reassigns the layout
 * params so the new height takes effect. The animator must be built with ofInt.
 */
package com.synerel.vplus.chat.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final View view;

    HeightUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        layoutParams.height = ((Integer) animation.getAnimatedValue()).intValue();
        this.view.setLayoutParams(layoutParams);
    }

}
