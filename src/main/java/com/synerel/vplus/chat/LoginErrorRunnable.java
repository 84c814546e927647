/*
 * Delivers a failed login's code and message to the caller's ChatLoginCallback;
 * LoginCallback.onError posts it to the UI thread.
 */
package com.synerel.vplus.chat;

class LoginErrorRunnable implements Runnable {

    final LoginCallback callback;
    final int errorCode;
    final String errorMessage;

    LoginErrorRunnable(LoginCallback callback, int errorCode, String errorMessage) {
        this.callback = callback;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        callback.callback.onResult(errorCode, errorMessage);
    }

}
