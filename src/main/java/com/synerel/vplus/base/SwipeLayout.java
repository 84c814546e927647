/*
 * Frame layout that takes the activity's content out of the decor view, hosts it itself and slides
 * it horizontally to swipe the page away. dispatchTouchEvent watches for a gesture that starts at
 * the left edge, or anywhere if allowed, and moves mostly right; once that sets dragging,
 * onInterceptTouchEvent takes the gesture and onTouchEvent moves the content with the finger. On
 * release, the offset and the velocity decide whether animateToStart brings the page back or
 * animateToEnd slides it out. attach must run before any touch or offset call, because it sets
 * screenWidth, contentView and shadowView.
 */
package com.synerel.vplus.base;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.synerel.vplus.R;

class SwipeLayout extends FrameLayout {
    /**
     * edgeSize is the left strip, 20 dp wide, where a drag may begin; touchSlop, 5 dp, is the
     * smallest rightward move within one event that starts a drag.
     */
    private int edgeSize;
    private int touchSlop;

    /**
     * The last touch point; it is updated on every move, so deltas are measured per event and not
     * from the first down.
     */
    private float downX, downY;
    private boolean dragging = false, edgeStarted = false;
    private int screenWidth;
    final BaseSwipeActivity host;
    Activity activity;
    private View contentView;
    private View shadowView;
    private Drawable shadowDrawable;
    /**
     * Base length in ms; the estimated durations are scaled from it.
     */
    private final int animDuration;
    private ValueAnimator animator;

    public SwipeLayout(BaseSwipeActivity swipeActivity, Context context) {
        super(context);

        host = swipeActivity;
        animDuration = 300;
    }

    public void cancelAnimation() {
        // Listeners are removed first because cancel() would otherwise call their onAnimationEnd.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * Obtained when a drag starts and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;

    private void settleByVelocity(float velocity) {
        // time(ms) = 1000 * distance / velocity (pixel/s)
        // velocity / 1000 ms === distance
        // distance / animDuration == velocity / 1000
        float destOffset = getOffset() + animDuration * velocity / 1000;
        // destOffset is where the page would be after animDuration at this velocity. Moving right,
        // it returns only if both the current and the projected offset are left of the middle;
        // e.g. width 1080, offset 300 and 2000 px/s project 900, so it slides out. With zero or
        // leftward velocity it slides out only if both are right of the middle. The duration is
        // estimated only when the target matches the fling direction.
        if (velocity > 0) {
            if (getOffset() < screenWidth / 2 && destOffset < screenWidth / 2) {
                animateToStart(false);
            } else {
                animateToEnd(true);
            }
        } else {
            if (getOffset() > screenWidth / 2 && destOffset > screenWidth / 2) {
                animateToEnd(false);
            } else {
                animateToStart(true);
            }
        }
    }

    void animateToEnd(boolean estimateDuration) {
        cancelAnimation();

        float originOffset = getOffset();
        // The animator runs from 0 to 1, which OffsetRangeListener maps onto originOffset up to
        // screenWidth.
        float offsetDistance = screenWidth - originOffset;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new OffsetRangeListener(this, originOffset, offsetDistance));

        // The estimate scales with the distance left and is floored at 100 ms; e.g. width 1080 and
        // offset 720 give 300 * 360 / 1080 = 100 ms.
        int duration = estimateDuration ? (int) (animDuration * (screenWidth - getOffset()) / screenWidth) : animDuration;
        // minimum duration
        if (duration < 100) {
            duration = 100;
        }
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        // Only animateToEnd adds AnimatorFinishListener, so a return through animateToStart never
        // reaches it.
        animator.addListener(new AnimatorFinishListener(this));
        animator.start();
    }

    private void animateToStart(boolean estimateDuration) {
        cancelAnimation();
        float originOffset = getOffset();
        // Runs from 1 to 0 so OffsetUpdateListener scales the start offset down to 0; no finish
        // listener is added.
        animator = ValueAnimator.ofFloat(1, 0);
        animator.addUpdateListener(new OffsetUpdateListener(this, originOffset));
        // Here the estimate uses the distance already travelled; e.g. offset 180 on width 1080
        // gives 50 ms, which is raised to 100.
        int duration = estimateDuration ? (int) (animDuration * getOffset() / screenWidth) : animDuration;
        if (duration < 100) {
            duration = 100;
        }
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }


    public void setOffset(float offset) {
        // The offset is cut to whole pixels before it is set as the content's x.
        contentView.setX((int) offset);
        invalidate();

        // percent 0 ~ 1;
        float percent = offset / screenWidth;
        // The dimming view is opaque at offset 0 and clear at screenWidth; e.g. offset 270 of 1080
        // gives an alpha of 0.75.
        shadowView.setAlpha(1 - percent);
    }

    public void attach(Activity activity) {
        this.activity = activity;
        screenWidth = BaseSwipeActivity.getScreenWidth(activity);

        shadowDrawable = activity.getResources().getDrawable(R.drawable.page_shadow);
        float density = activity.getResources().getDisplayMetrics().density;
        // Converts 20 dp and 5 dp to pixels; at density 3 they become 60 and 15.
        edgeSize = (int) (20 * density);
        touchSlop = (int) (density * 5);

        // Being clickable makes this layout consume the down event when no child takes it, so the
        // rest of the gesture keeps coming here.
        setClickable(true);

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

        contentView = decorView.getChildAt(0);
        // fix window background color, while swipe to finish
        contentView.setBackgroundColor(getResources().getColor(R.color.background_main));
        // this layout takes over the content view's original layout params
        ViewGroup.LayoutParams params = contentView.getLayoutParams();

        ViewGroup.LayoutParams newParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Must leave the decor view before addView, since a view can have only one parent.
        decorView.removeView(contentView);

        addView(contentView, newParams);

        // build shadow view
        shadowView = new View(activity);
        shadowView.setBackgroundColor(getResources().getColor(R.color.popup_shadow_background));
        // Order matters: the shadow view is added first so it lies under this layout and shows
        // through as the content slides right.
        decorView.addView(shadowView, newParams);
        decorView.addView(this, params);
    }

    public float getOffset() {
        return contentView.getX();
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches below the layout height once yOffset is added, touches during an active drag,
        // and all touches when swiping is off skip detection and are dispatched normally.
        if (!host.swipeEnabled || ev.getY() + host.yOffset > getHeight() || dragging) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                edgeStarted = false;
                dragging = false;
                // A gesture qualifies only if it starts inside the left edge strip, unless
                // dragAnywhere is set.
                if (host.dragAnywhere || downX < edgeSize) {
                    edgeStarted = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (edgeStarted) {
                    float deltaX = ev.getX() - downX;
                    float deltaY = ev.getY() - downY;
                    downX = ev.getX();
                    downY = ev.getY();
                    // A single move starts a drag when it goes right by more than touchSlop and by
                    // more than twice its vertical move; e.g. with a slop of 15, dx 20 and dy 8
                    // qualify because 20 > 16, while dy 12 does not.
                    if (deltaX > touchSlop && deltaX > Math.abs(deltaY) * 2) { // 横向滑动
                        dragging = true;
                        velocityTracker = VelocityTracker.obtain();
                        // This move is consumed without reaching the children; from the next event
                        // on, onInterceptTouchEvent takes over and the children receive a cancel.
                        return true;
                    }
                }
                break;

            default:
                break;

        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The children are drawn first, then the shadow drawable is drawn as a strip of its own
        // width just left of the content's current x, as tall as the child.
        boolean ret = super.drawChild(canvas, child, drawingTime);

        int shadowWidth = shadowDrawable.getIntrinsicWidth();
        int left = (int) getOffset() - shadowWidth;
        shadowDrawable.setBounds(left, child.getTop(), left + shadowWidth, child.getBottom());
        shadowDrawable.draw(canvas);

        return ret;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragging || super.onInterceptTouchEvent(ev); //forward to onTouchEvent
    }

    // forwarded from 'dispatchTouchEvent' while 'dragging'
    public boolean onTouchEvent(MotionEvent ev) {
        // Acts only while dragging, and every event goes to the velocity tracker first.
        if (dragging) {
            velocityTracker.addMovement(ev);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = ev.getX() - downX;
                    downX = ev.getX();
                    float dstOffset = deltaX + getOffset();
                    // The offset follows the finger but is clamped at 0; e.g. offset 10 and dx -30
                    // give 0.
                    setOffset(Math.max(dstOffset, 0));
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Velocity is in px/s, capped at 20000; dragging is cleared before settling so
                    // the next gesture goes through detection again.
                    velocityTracker.computeCurrentVelocity(1000, 20000);
                    dragging = false;
                    settleByVelocity(velocityTracker.getXVelocity());

                    velocityTracker.recycle();
                    break;
            }

        }

        return super.onTouchEvent(ev);
    }
}
