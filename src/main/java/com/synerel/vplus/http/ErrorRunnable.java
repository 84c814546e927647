/*
 * Delivers a request-building error to the handler's onError with code 0 and the request URL as
 * key; unlike ErrorNotifyRunnable, it does not call onFinish.
 */
package com.synerel.vplus.http;

class ErrorRunnable implements Runnable {

    final BaseCallback callback;
    final String message;
    final HttpRequest owner;

    ErrorRunnable(HttpRequest owner, BaseCallback callback, String message) {
        this.owner = owner;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.onError(owner.url, 0, message);
    }
}
