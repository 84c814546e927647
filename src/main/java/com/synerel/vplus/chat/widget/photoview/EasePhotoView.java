/*
 * Image view that turns a click into a tap callback carrying the press position. onTouchEvent
 * records where the finger went down and lets ImageView handle the rest. performClick, which that
 * handling calls on a completed tap, passes the stored position on.
 */
package com.synerel.vplus.chat.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Full-screen image view; a tap is reported to the OnViewTapListener with its position.
 */
public class EasePhotoView extends ImageView {
    private OnViewTapListener tapListener;
    private float downX;
    private float downY;

    public EasePhotoView(Context context) {
        super(context);
    }

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
        // A view that isn't clickable doesn't reach performClick from touches, so without this no
        // tap would be reported.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (tapListener != null) {
            tapListener.onViewTap(this, downX, downY);
            // Returns true whenever a tap listener is set, whatever the default click handling
            // returned.
            return true;
        }
        return handled;
    }
}
