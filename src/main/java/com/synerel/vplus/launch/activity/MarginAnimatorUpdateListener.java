package com.synerel.vplus.launch.activity;

import android.animation.ValueAnimator;
import android.view.View;

class MarginAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final SplashActivity activity;
    final View view;

    MarginAnimatorUpdateListener(SplashActivity splashActivity, View view1)
    {
        activity = splashActivity;
        view = view1;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // The view must sit in a FrameLayout and the animator must yield Integer values, or the
        // casts fail.
        android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams)view.getLayoutParams();
        layoutparams.bottomMargin = ((Integer)valueAnimator.getAnimatedValue()).intValue();
        // Setting the params back makes the view lay out again with the new margin.
        view.setLayoutParams(layoutparams);
    }
}
