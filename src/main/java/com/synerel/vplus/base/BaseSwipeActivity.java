/*
 * Activity base that wraps its content in a SwipeLayout so a rightward drag can slide the page
 * away. The layout is created in onCreate and attached in onPostCreate, once the subclass has set
 * its content. finish picks an exit path from swipeEnabled, noExitAnimation and whether the intent
 * carried FLAG_ACTIVITY_NEW_TASK.
 */
package com.synerel.vplus.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.synerel.vplus.R;

public class BaseSwipeActivity extends BaseActivity {
    /**
     * Read by SwipeLayout on each touch: swipeEnabled turns dragging off, dragAnywhere lets a drag
     * start at any x, and yOffset is added to the touch y before it is compared with the layout
     * height.
     */
    protected boolean swipeEnabled = true;
    protected boolean dragAnywhere = false;
    protected int yOffset = 0;

    private SwipeLayout swipeLayout;
    private boolean launchedAsNewTask = false;

    /**
     * When true, finish plays no window animation.
     */
    boolean noExitAnimation = false;

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public void finish() {
        if (!swipeEnabled) {
            // do finish by super class
            super.finish();
            overridePendingTransition(R.anim.anim_absolute, R.anim.anim_y0to100);
            return;
        } else if (noExitAnimation) {
            super.finish();
            overridePendingTransition(0, 0);
        } else if (launchedAsNewTask) {
            // No super.finish call on this path; the page slides out through animateToEnd, which
            // adds an AnimatorFinishListener.
            swipeLayout.animateToEnd(true);
        } else {
            // Stops any running slide and drops its listeners before the normal finish.
            swipeLayout.cancelAnimation();
            super.finish();
            overridePendingTransition(R.anim.anim_absolute, R.anim.anim_y0to100);
        }
    }

    @Override
    protected void applyTransition() {
        overridePendingTransition(R.anim.anim_alpha0to100, R.anim.anim_absolute);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        swipeLayout = new SwipeLayout(this, this);
        // True when FLAG_ACTIVITY_NEW_TASK is set on the launching intent.
        launchedAsNewTask = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) > 0;
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeLayout.attach(this);
    }
}
