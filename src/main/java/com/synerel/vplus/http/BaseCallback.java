/*
 * Base of the response handlers. createCallback wraps the handler in an OkHttpCallback, and each
 * subclass onResponse must end in notifySuccess or notifyError. Both of those post the user hooks
 * and onFinish to the UI thread.
 */
package com.synerel.vplus.http;

import com.synerel.vplus.common.ThreadUtils;

import okhttp3.Callback;
import okhttp3.Response;

/**
 * base http response handler
 */
abstract class BaseCallback<T> {

    Callback createCallback() {
        return new OkHttpCallback(this);
    }

    protected void onError(String key, int code, String message) {
        //default no op
    }

    protected void onSuccess(String key, T value) {
        //default no op
    }

    protected void reportError(String message, String url, int code, Integer apiCode) {
        //default no op
    }

    abstract protected void onResponse(String key, Response response);

    protected void onFinish(boolean isSuccess) {
    }

    /**
     * The error report runs at once on the calling thread, while onError and onFinish(false) run
     * later on the UI thread.
     */
    void notifyError(final String key, final int code, final String message) {
        ThreadUtils.runOnUiThread(new ErrorNotifyRunnable(this, key, code, message));
        //ensure 统计错误
        reportError(message, key, code, null);
    }

    void notifySuccess(final String key, final T value) {
        ThreadUtils.runOnUiThread(new ValueRunnable(this, key, value));
    }
}
