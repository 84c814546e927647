/*
 * Runs when the logout dialog in UserInfoActivity is confirmed. It posts a logout request with
 * body "null" and no callback, then immediately calls LoginManager.restartToSplash without waiting
 * for a reply.
 */
package com.synerel.vplus.usercenter.activity;

import android.view.View;

import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.http.HttpRequest;
import com.synerel.vplus.http.JsonCallback;
import com.synerel.vplus.login.LoginManager;

class LogoutClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    LogoutClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HttpRequest.post(UrlConfig.LOGOUT_URL)
                .addParam("body", "null")
                .execute((JsonCallback) null);
        LoginManager.restartToSplash(activity);
    }
}
