/*
 * Queues an ExitDelayTask on the main thread to run 300 ms later, whichever thread calls run.
 */
package com.synerel.vplus.login;

import com.synerel.vplus.common.ThreadUtils;

/**
 * Exits the app: every activity is finished shortly after, as the other session steps do.
 */
class ExitTask implements Runnable {
    @Override
    public void run() {
        ThreadUtils.postDelayed(300L, new ExitDelayTask(this));
    }
}
