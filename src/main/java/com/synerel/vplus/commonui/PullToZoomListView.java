/*
 * The list listens to its own scroll to size the sticky view, and takes over touch moves to grow
 * the zoom view. Both treat zoomHeight as the resting height, so the zoom view should be set
 * before the sticky view is used. zoomView must already carry layout params, and it needs a
 * background once the sticky view reaches its minimum.
 */
package com.synerel.vplus.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView whose first header has a zoom view: pulling down at the top enlarges it, and it
 * springs back on release. A sticky view (a title bar over the list) starts at the header height
 * and shrinks toward its minimum height as the list scrolls up.
 */
public class PullToZoomListView extends ListView implements AbsListView.OnScrollListener {
    private View zoomView;
    private int zoomHeight;
    private View stickyView;
    private int stickyMinHeight;
    /**
     * -1 means no ACTION_DOWN has been seen in this gesture, so moves are not turned into zoom.
     */
    private float lastY = -1;

    public PullToZoomListView(Context context) {
        this(context, null);
    }

    public PullToZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setZoomView(View view, int baseHeight) {
        zoomView = view;
        zoomHeight = baseHeight;
    }

    public void setStickyView(View view, int minHeight) {
        stickyView = view;
        stickyMinHeight = minHeight;
    }

    public void setFixedHeaderView(View view, int minHeight) {
        setStickyView(view, minHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The list counts as at the top only while the first item is visible and its
                    // top edge is not above the list's.
                    boolean atTop = getFirstVisiblePosition() == 0 && getChildCount() > 0 && getChildAt(0).getTop() >= 0;
                    int height = zoomView.getLayoutParams().height;
                    // Zooms on a downward move, or on any move while still enlarged, so pulling
                    // back up shrinks the header before the list scrolls.
                    if (lastY >= 0 && atTop && (ev.getY() > lastY || height > zoomHeight)) {
                        // Half the finger travel is applied, never below the base: a base of 600,
                        // a current height of 600 and a 40 px pull give 620.
                        int newHeight = Math.max(zoomHeight, height + (int) ((ev.getY() - lastY) / 2));
                        DensityUtil.setViewHeight(zoomView, newHeight);
                        lastY = ev.getY();
                        // Consuming the move keeps the list from scrolling while the header
                        // stretches.
                        return true;
                    }
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    // Release or cancel snaps straight back to the base height, with no animation.
                    DensityUtil.setViewHeight(zoomView, zoomHeight);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Required by OnScrollListener; the scroll state is not used.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (stickyView == null || getChildCount() == 0) {
            return;
        }
        // Once the header item has scrolled away, the full header height counts as scrolled, which
        // pins the sticky view at its minimum. With a base of 600 and a minimum of 150, a
        // first-child top of -200 gives 400, and -500 gives 100, raised to 150.
        int scrolled = firstVisibleItem == 0 ? -getChildAt(0).getTop() : zoomHeight;
        int height = Math.max(stickyMinHeight, zoomHeight - scrolled);
        // The height is set only when it changes, which avoids a relayout on every scroll
        // callback.
        if (stickyView.getLayoutParams() != null && stickyView.getLayoutParams().height != height) {
            DensityUtil.setViewHeight(stickyView, height);
        }
        // At its minimum height the sticky view takes the header's plain colour, so the list passes under it.
        boolean stuck = height == stickyMinHeight;
        // Runs only when stuck differs from whether a background is set, so the drawable is copied
        // once per change of state.
        if (stuck != (stickyView.getBackground() != null)) {
            stickyView.setBackground(stuck ? zoomView.getBackground().getConstantState().newDrawable() : null);
        }
    }
}
