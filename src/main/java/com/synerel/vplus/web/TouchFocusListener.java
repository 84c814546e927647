/*
 * Attached to the activity's WebView, it requests input focus on press and on release whenever the
 * view lacks it; returning false leaves the touch unconsumed, so the view still scrolls and clicks
 * normally.
 */
package com.synerel.vplus.web;

import android.view.MotionEvent;
import android.view.View;

class TouchFocusListener implements View.OnTouchListener {
    final WebViewActivity activity;

    TouchFocusListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:

                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                break;
        }
        return false;
    }
}
