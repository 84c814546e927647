/*
 * On a successful resend, records the send in CodeThrottle, restarts the countdown, and toasts the
 * code when the server returns one.
 */
package com.synerel.vplus.login.activity;

import com.synerel.vplus.commonui.ToastHelper;
import com.synerel.vplus.http.ToastJsonCallback;
import com.synerel.vplus.login.profile.VerifyCodeResult;
import com.synerel.vplus.login.verification.CodeThrottle;

class ResendCodeCallback extends ToastJsonCallback<VerifyCodeResult> {
    final PhoneLoginActivity activity;

    ResendCodeCallback(PhoneLoginActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String path, VerifyCodeResult data) {
        // Recorded first, because startCountdown reads the remaining seconds from CodeThrottle.
        CodeThrottle.recordCodeSent(activity.phoneNumber);
        activity.startCountdown();
        if (data != null && data.verifyCode != null) {
            ToastHelper.show(data.verifyCode);
        }
    }
}
