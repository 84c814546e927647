/*
 * Code step of phone binding. Instead of a plain phone login, it posts member id, number and code
 * to the WeChat verify endpoint, and the inherited loginCallback handles the reply as a login.
 */
package com.synerel.vplus.login.activity;

import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.http.HttpRequest;

public class BindingPhoneLoginActivity extends PhoneLoginActivity {
    @Override
    protected void sendLoginRequest() {
        long uid = getIntent().getLongExtra("binding_uid", 0);
        HttpRequest.post(UrlConfig.WX_VERIFY_URL)
                .setTag(getActivityId())
                .addParam("memberId", uid == 0 ? "" : String.valueOf(uid))
                .addParam("mobileNo", phoneNumber)
                .addParam("verifyCode", codeInput.getText().toString())
                .execute(loginCallback);
    }
}
