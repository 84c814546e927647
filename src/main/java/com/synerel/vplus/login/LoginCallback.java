/*
 * Handles the server reply to a WeChat code login. A verified profile completes login through
 * LoginManager.onLoginSuccess. An unverified one shows a binding toast and, when memberId is
 * nonzero, opens BindingPhoneActivity so a phone can be linked.
 */
package com.synerel.vplus.login;

import android.content.Intent;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseActivity;
import com.synerel.vplus.commonui.ToastHelper;
import com.synerel.vplus.http.ToastJsonCallback;
import com.synerel.vplus.login.activity.BindingPhoneActivity;
import com.synerel.vplus.login.profile.UserProfile;

final class LoginCallback extends ToastJsonCallback<UserProfile> {
    final BaseActivity activity;

    LoginCallback(Class responseType, BaseActivity activity) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    protected void onError(String path, int code, String msg) {
        super.onError(path, code, msg);
        activity.hideLoading();
    }

    @Override
    protected void onSuccess(String path, UserProfile data) {
        if (data != null && data.verified) {
            LoginManager.onLoginSuccess(data, activity);
            activity.hideLoading();
        } else {
            if (data != null) {
                ToastHelper.show(R.string.wechat_binding);
                // memberId travels as the binding_uid extra, which the binding screens read as a
                // long defaulting to 0 and send as an empty memberId when it is 0.
                if (data.memberId != 0) {
                    Intent intent = new Intent(activity, BindingPhoneActivity.class);
                    intent.putExtra("binding_uid", data.memberId);
                    activity.startActivity(intent);
                }
            }
            // Loading is hidden on every branch, including a null body.
            activity.hideLoading();
        }
    }
}
