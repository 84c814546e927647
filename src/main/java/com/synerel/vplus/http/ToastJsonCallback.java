package com.synerel.vplus.http;

import com.synerel.vplus.commonui.ToastHelper;

/**
 * Shows the error message to the user as a toast.
 */
public class ToastJsonCallback<T> extends JsonCallback<T> {

    public ToastJsonCallback(Class<T> type) {
        super(type);
    }

    @Override
    protected void onError(String key, int code, String message) {
        super.onError(key, code, message);
        // Shows message as given, including the fixed timeout and no-network texts from
        // OkHttpCallback.
        ToastHelper.show(message);
    }
}
