/*
 * Handles the phone login reply for PhoneLoginActivity. A non-null profile completes login through
 * LoginManager.onLoginSuccess. The loading view is hidden on error, on a null body and on success,
 * so submitCode accepts taps again.
 */
package com.synerel.vplus.login.activity;

import android.view.View;

import com.synerel.vplus.http.ToastJsonCallback;
import com.synerel.vplus.login.LoginManager;
import com.synerel.vplus.login.profile.UserProfile;

class PhoneLoginCallback extends ToastJsonCallback<UserProfile> {
    final PhoneLoginActivity activity;

    PhoneLoginCallback(PhoneLoginActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    protected void onError(String path, int code, String msg) {
        super.onError(path, code, msg);
        activity.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onSuccess(String path, UserProfile data) {
        if (data == null) {
            activity.loadingView.setVisibility(View.INVISIBLE);
        } else {
            // onLoginSuccess posts the home navigation, so the view is hidden after that is
            // queued.
            LoginManager.onLoginSuccess(data, activity);
            activity.loadingView.setVisibility(View.INVISIBLE);
        }
    }
}
