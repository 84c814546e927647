package com.synerel.vplus.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Used when execute gets no callback: logs failures and closes every response unread.
 */
final class DefaultCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("DefaultCallback", call.request().method() + " " + call.request().url() + " error", e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
    }
}
