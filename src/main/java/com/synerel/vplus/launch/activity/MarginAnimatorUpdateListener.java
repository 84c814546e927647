/*
 * Drives a view's bottom margin from a ValueAnimator. Each frame's animated Integer becomes
 * bottomMargin, and setting the params back makes the view lay out again.
 */
package com.synerel.vplus.launch.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

class MarginAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final SplashActivity activity;
    final View view;

    MarginAnimatorUpdateListener(SplashActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // The animator must produce Integer values and the view's params must be FrameLayout ones
        // for these casts to hold.
        FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)view.getLayoutParams();
        layoutparams.bottomMargin = ((Integer)valueAnimator.getAnimatedValue()).intValue();
        view.setLayoutParams(layoutparams);
    }
}
