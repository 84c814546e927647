/*
 * Deferred call to BaseActivity.adjustBottomPadding, posted to a view's queue so that it runs
 * after that view is laid out.
 */
package com.synerel.vplus.base;

import android.view.View;

class PaddingRunnable implements Runnable {
    final BaseActivity activity;
    final View view;

    PaddingRunnable(BaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.adjustBottomPadding(view);
    }
}
