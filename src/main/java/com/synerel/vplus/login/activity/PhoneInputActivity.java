/*
 * The loading view doubles as a busy flag: submitPhone ignores taps while it is visible, and
 * SendCodeCallback.onFinish hides it again. CodeThrottle decides whether a new code request is
 * needed, and the WeChat button starts WeChat authorization instead of phone entry.
 */
package com.synerel.vplus.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseSwipeActivity;
import com.synerel.vplus.common.ClipboardUtil;
import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.http.HttpRequest;
import com.synerel.vplus.login.WeChatHelper;
import com.synerel.vplus.login.dialog.UserAgreementDialog;
import com.synerel.vplus.login.profile.VerifyCodeResult;
import com.synerel.vplus.login.verification.CodeThrottle;

import java.util.HashMap;
import java.util.Map;

/**
 * First step of phone login: it takes the number, requests a code and opens the code screen.
 * Subclasses change the next screen through onPhoneVerified and the request body through
 * buildSendCodeParams.
 */
public class PhoneInputActivity extends BaseSwipeActivity {
    /**
     * Starts disabled and is never enabled by code in this class.
     */
    View sendCodeButton;
    /**
     * Its visibility marks a send-code request in flight.
     */
    View loadingView;
    private EditText phoneInput;

    private void initViews() {
        // Without a usable WeChat app, the WeChat entry and its tip are hidden.
        if (!WeChatHelper.isWeChatAvailable(this)) {
            findViewById(R.id.button_wechat).setVisibility(View.GONE);
            findViewById(R.id.textView_wechat_tip).setVisibility(View.GONE);
        }
        loadingView = findViewById(R.id.include_loading);
        // Any state other than VISIBLE lets submitPhone proceed.
        loadingView.setVisibility(View.INVISIBLE);
        sendCodeButton = findViewById(R.id.button_next);
        sendCodeButton.setEnabled(false);
        sendCodeButton.setOnClickListener(this);
        findViewById(R.id.textView_agreement_link).setOnClickListener(this);
        findViewById(R.id.button_wechat).setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.editText_phone);
        phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
    }

    private void submitPhone() {
        // A second tap while a request is in flight does nothing.
        if (loadingView.getVisibility() != View.VISIBLE) {
            // Read once and handed to SendCodeCallback, so the callback records and forwards the
            // number that was submitted.
            String number = phoneInput.getText().toString();
            // A code was sent to this number recently, so go straight to code entry
            if (CodeThrottle.isInCooldown(number)) {
                onPhoneVerified(number);
            } else {
                loadingView.setVisibility(View.VISIBLE);
                // Params come from the overridable buildSendCodeParams, so subclasses can add
                // fields such as memberId.
                HttpRequest.post(UrlConfig.PHONE_VERIFY_CODE_URL)
                        .setTag(getActivityId())
                        .addParams(buildSendCodeParams())
                        .execute(new SendCodeCallback(this, VerifyCodeResult.class, number));
            }
        }
    }

    /**
     * The default next step opens PhoneLoginActivity with the number as phone_num; it runs both
     * after a fresh send and during cooldown.
     */
    protected void onPhoneVerified(String phoneNumber) {
        Intent intent = new Intent(this, PhoneLoginActivity.class);
        intent.putExtra("phone_num", phoneNumber);
        startActivity(intent);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first for every click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_next:
                submitPhone();
                break;
            case R.id.textView_agreement_link:
                new UserAgreementDialog(this).show();
                break;
            case R.id.button_wechat:
                // The return value is ignored because sendAuthRequest already toasts on failure.
                WeChatHelper.sendAuthRequest();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeEnabled = false;
        setContentView(R.layout.activity_phone_input);
        // initViews looks up views in the layout, so it must follow setContentView.
        initViews();
    }

    /**
     * Returns a new HashMap on each call, so overrides can add entries to the result of super.
     */
    protected Map<String, String> buildSendCodeParams() {
        Map<String, String> map = new HashMap<>();
        map.put("mobileNo", phoneInput.getText().toString());
        // marsCid carries the id from ClipboardUtil.getDeviceId.
        map.put("marsCid", ClipboardUtil.getDeviceId(this));
        return map;
    }
}
