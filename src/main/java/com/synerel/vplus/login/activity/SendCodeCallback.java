/*
 * Completes the first phone step. A successful code request is recorded in CodeThrottle and the
 * next screen opens through onPhoneVerified. The loading view is cleared when the request ends.
 */
package com.synerel.vplus.login.activity;

import android.view.View;

import com.synerel.vplus.commonui.ToastHelper;
import com.synerel.vplus.http.ToastJsonCallback;
import com.synerel.vplus.login.profile.VerifyCodeResult;
import com.synerel.vplus.login.verification.CodeThrottle;

class SendCodeCallback extends ToastJsonCallback<VerifyCodeResult> {
    final PhoneInputActivity activity;
    final String phone;

    SendCodeCallback(PhoneInputActivity activity, Class responseType, String phone) {
        super(responseType);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected void onSuccess(String path, VerifyCodeResult data) {
        // Recorded before the code screen opens, since its startCountdown reads the remaining
        // seconds from CodeThrottle.
        CodeThrottle.recordCodeSent(phone);
        activity.onPhoneVerified(phone);
        if (data != null && data.verifyCode != null) {
            ToastHelper.show(data.verifyCode);
        }
    }

    @Override
    protected void onFinish(boolean isSucc) {
        // Hidden whatever isSucc is, so submitPhone accepts taps again.
        activity.loadingView.setVisibility(View.INVISIBLE);
    }
}
