/*
 * Run from the main handler, it finishes every BaseActivity at once through that class's static
 * method.
 */
package com.synerel.vplus.login;

import com.synerel.vplus.base.BaseActivity;

/**
 * Delayed step that finishes every BaseActivity. The ExitTask reference is held but never read
 * here.
 */
class ExitDelayTask implements Runnable {
    final ExitTask task;

    ExitDelayTask(ExitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        BaseActivity.finishAllActivities();
    }
}
