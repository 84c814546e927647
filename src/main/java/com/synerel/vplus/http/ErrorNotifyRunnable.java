/*
 * Carries an error to the UI thread for BaseCallback.notifyError, calling the handler's onError
 * and then onFinish(false).
 */
package com.synerel.vplus.http;

class ErrorNotifyRunnable implements Runnable {
    final BaseCallback callback;
    final String key;
    final int code;
    final String message;

    ErrorNotifyRunnable(BaseCallback callback, String key, int code, String message) {
        this.callback = callback;
        this.key = key;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        callback.onError(key, code, message);
        callback.onFinish(false);
    }
}
