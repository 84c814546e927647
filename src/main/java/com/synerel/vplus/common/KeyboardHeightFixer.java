/*
 * assistActivity registers the listener on the content view's first child, and from then on the
 * view tree observer holds the instance. On each layout the listener compares the visible frame's
 * bottom with the root view's height, and sets the child's height to that bottom or back to
 * MATCH_PARENT. Call it after setContentView, so that the child exists.
 */
package com.synerel.vplus.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the content view to the visible frame when the soft keyboard opens, for screens where
 * adjustResize does not apply (translucent or full-screen status bar).
 */
public class KeyboardHeightFixer implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View child;
    private final ViewGroup.LayoutParams params;
    private int lastHeight;

    private KeyboardHeightFixer(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        params = child.getLayoutParams();
        child.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static void assistActivity(Activity activity) {
        new KeyboardHeightFixer(activity);
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        child.getWindowVisibleDisplayFrame(frame);
        int visible = frame.bottom;
        // requestLayout below sets off another layout pass; returning on an unchanged bottom ends
        // that cycle.
        if (visible == lastHeight || visible <= 0) {
            return;
        }
        // With a root of 2000 px, a bottom of 1200 hides 800, which is above 500, so the child
        // gets 1200; a bottom of 1900 hides only 100 and restores MATCH_PARENT.
        int full = child.getRootView().getHeight();
        // More than a quarter hidden means the keyboard is up.
        params.height = full - visible > full / 4 ? visible : ViewGroup.LayoutParams.MATCH_PARENT;
        child.requestLayout();
        lastHeight = visible;
    }
}
