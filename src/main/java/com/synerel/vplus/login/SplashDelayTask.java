/*
 * Runs BaseActivity.finishAllOnLogout; restartToSplash posts it 300 ms after launching the splash
 * screen.
 */
package com.synerel.vplus.login;

import com.synerel.vplus.base.BaseActivity;

final class SplashDelayTask implements Runnable {
    @Override
    public void run() {
        BaseActivity.finishAllOnLogout();
    }
}
