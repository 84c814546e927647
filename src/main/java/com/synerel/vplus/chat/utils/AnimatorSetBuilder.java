/*
 * Collects animators through chained calls and starts them as one group with a shared duration, an
 * optional interpolator and an optional change of visibility at the end. The static factories
 * build fade and height ValueAnimators driven by AlphaUpdateListener and HeightUpdateListener.
 * setEndVisibility wraps its views in a VisibilityListener, which is attached when start runs.
 * Configure everything before start, because start reads the list, the interpolator and the
 * listener at that moment.
 */
package com.synerel.vplus.chat.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimatorSetBuilder {

    private List<Animator> animators = new ArrayList<>();

    private TimeInterpolator interpolator = null;

    private Animator.AnimatorListener endListener;

    /**
     * The start value is the view's alpha when this method is called, not when the animation
     * begins.
     */
    public static Animator createAlphaAnimator(View view, float endAlpha) {
        return createAlphaAnimator(view, view.getAlpha(), endAlpha);
    }

    public static Animator createAlphaAnimator(View view, float startAlpha, float endAlpha) {
        ValueAnimator anim = ValueAnimator.ofFloat(startAlpha, endAlpha);
        anim.addUpdateListener(new AlphaUpdateListener(view));
        return anim;
    }

    public static Animator createHeightAnimator(View view, int endHeight) {
        return createHeightAnimator(view, view.getHeight(), endHeight);
    }

    public static Animator createHeightAnimator(View view, int startHeight, int endHeight) {
        ValueAnimator anim = ValueAnimator.ofInt(startHeight, endHeight);
        anim.addUpdateListener(new HeightUpdateListener(view));
        return anim;
    }

    /**
     * Only one end listener is kept, so a later call replaces the views and visibility set by an
     * earlier one.
     */
    public AnimatorSetBuilder setEndVisibility(int visibility, View... views) {
        endListener = new VisibilityListener(this, views, visibility);
        return this;
    }

    public AnimatorSetBuilder addAnimator(Animator anim) {
        animators.add(anim);
        return this;
    }

    public AnimatorSetBuilder setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * The given views are made visible and have any view animation cleared even when no animators
     * were added, because this happens before the empty check.
     */
    public void start(int duration, View... visibilityViews) {
        if (visibilityViews != null && visibilityViews.length > 0) {
            for (View view : visibilityViews) {
                view.setVisibility(View.VISIBLE);
                view.clearAnimation();
            }
        }

        if (animators.size() == 0) {
            return;
        }

        Animator animator = null;
        // A single animator is started directly. Two or more are wrapped in an AnimatorSet that
        // plays them together, and the duration and interpolator set below then apply to the whole
        // set.
        if (animators.size() == 1) {
            animator = animators.get(0);
        } else {
            animator = new AnimatorSet();
            ((AnimatorSet) animator).playTogether(animators);
        }

        if (endListener != null) {
            animator.addListener(endListener);
        }

        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }

        animator.setDuration(duration);
        animator.start();
    }

}
