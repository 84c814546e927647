/*
 * Reports success as code 0 with a null message, then records a statistics event named "app" plus
 * the IM user name.
 */
package com.synerel.vplus.chat;

import com.synerel.vplus.common.StatHelper;

class LoginSuccessRunnable implements Runnable {

    final LoginCallback callback;

    LoginSuccessRunnable(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.callback.onResult(0, null);
        StatHelper.onEvent("app" + callback.userName);
    }

}
