/*
 * Adapts OkHttp's callback to a BaseCallback. It ignores cancelled calls and passes each live
 * response, keyed by its full URL, to the handler's onResponse. I/O failures become notifyError
 * with a code.
 */
package com.synerel.vplus.http;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class OkHttpCallback implements Callback {

    final BaseCallback callback;

    OkHttpCallback(BaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Cancelled calls end silently, so the handler gets neither onError nor onFinish.
        if (call.isCanceled()) {
            return;
        }
        String key = call.request().url().url().toString();
        Log.e("HttpCallback", "http response error: " + key, e);

        int code = 0;
        String message = e.getMessage();
        // Timeouts map to -2, and socket errors or an unknown host to -1. Any other failure maps
        // to 0 with the exception message.
        if (e instanceof SocketTimeoutException) { //execute timeout or socket time out
            code = -2;
            message = "请求超时";
        } else if (e instanceof java.net.SocketException
                || e instanceof java.net.UnknownHostException) {  //no network

            code = -1;
            message = "网络未连接";
        }
        callback.notifyError(key, code, message);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A cancelled call's response is closed here, since no handler will read it.
        if (call.isCanceled()) {
            response.close();
            return;
        }
        String key = call.request().url().url().toString();
        callback.onResponse(key, response);
    }

}
