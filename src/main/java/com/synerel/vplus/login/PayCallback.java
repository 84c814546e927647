/*
 * Receives the server's prepared WeChat payment and forwards it to WeChatHelper.sendPayRequest.
 * Loading is hidden on error, on a null or prepayId-less reply, or when sending fails. After a
 * successful send it stays up, because setPaying has just shown it and set dismissOnStart.
 */
package com.synerel.vplus.login;

import android.text.TextUtils;

import com.synerel.vplus.base.BaseActivity;
import com.synerel.vplus.http.ToastJsonCallback;
import com.synerel.vplus.pay.PayRequest;

final class PayCallback extends ToastJsonCallback<PayRequest> {
    final BaseActivity activity;

    PayCallback(Class responseType, BaseActivity activity) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    protected void onError(String path, int code, String msg) {
        super.onError(path, code, msg);
        activity.hideLoading();
    }

    @Override
    protected void onSuccess(String path, PayRequest data) {
        if (data == null || TextUtils.isEmpty(data.prepayId)) {
            activity.hideLoading();
        } else if (!WeChatHelper.sendPayRequest(data)) {
            activity.hideLoading();
        }
    }
}
