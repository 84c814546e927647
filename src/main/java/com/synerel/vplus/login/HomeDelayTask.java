/*
 * Calls BaseActivity.finishAllOnExit when run; HomeNavigationTask posts it 300 ms after starting
 * the home screen.
 */
package com.synerel.vplus.login;

import com.synerel.vplus.base.BaseActivity;

class HomeDelayTask implements Runnable {
    final HomeNavigationTask task;

    HomeDelayTask(HomeNavigationTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        BaseActivity.finishAllOnExit();
    }
}
