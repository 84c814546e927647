/*
 * Carries a success value to the UI thread for notifySuccess, calling the handler's onSuccess and
 * then onFinish(true).
 */
package com.synerel.vplus.http;

class ValueRunnable implements Runnable {
    final BaseCallback callback;
    final String key;
    final Object value;

    ValueRunnable(BaseCallback callback, String key, Object value) {
        this.callback = callback;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        callback.onSuccess(key, value);
        callback.onFinish(true);
    }
}
