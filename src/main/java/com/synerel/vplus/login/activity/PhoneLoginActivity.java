/*
 * Code-entry step of phone login for the number in the phone_num extra. A CountdownRunnable thread
 * lowers the shared countdown field once a second and sends each value to countdownHandler, which
 * updates the resend view. CodeThrottle supplies the starting seconds and blocks resends during
 * cooldown. Submitting the code posts a login request handled by PhoneLoginCallback, with the
 * loading view acting as a busy flag.
 */
package com.synerel.vplus.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseSwipeActivity;
import com.synerel.vplus.common.ClipboardUtil;
import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.http.HttpRequest;
import com.synerel.vplus.http.JsonCallback;
import com.synerel.vplus.login.profile.UserProfile;
import com.synerel.vplus.login.profile.VerifyCodeResult;
import com.synerel.vplus.login.verification.CodeThrottle;

public class PhoneLoginActivity extends BaseSwipeActivity {
    protected View loginButton;
    protected View loadingView;
    protected EditText codeInput;
    protected TextView countdownText;
    protected String phoneNumber;
    /**
     * Seconds left: set on the UI thread in startCountdown and decremented by the countdown
     * thread.
     */
    protected int countdown;
    /**
     * Replaced on each startCountdown; CountdownRunnable reads this field again for every tick.
     */
    protected CountdownHandler countdownHandler;
    /**
     * Built at field initialization with this activity; BindingPhoneLoginActivity reuses it for
     * its own request.
     */
    protected JsonCallback<UserProfile> loginCallback = new PhoneLoginCallback(this, UserProfile.class);

    private void initViews() {
        loadingView = findViewById(R.id.include_loading);
        loadingView.setVisibility(View.INVISIBLE);
        countdownText = (TextView) findViewById(R.id.textView_countdown);
        countdownText.setOnClickListener(this);
        loginButton = findViewById(R.id.button_next);
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(this);
        codeInput = (EditText) findViewById(R.id.editText_code);
        codeInput.addTextChangedListener(new CodeInputWatcher(this));
        TextView textView = (TextView) findViewById(R.id.textView_my_phone);
        textView.setText(String.format("+86 %s", phoneNumber));
    }

    private void submitCode() {
        // Taps are ignored while a login is in flight, until PhoneLoginCallback hides the view.
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
            sendLoginRequest();
        }
    }

    private void resendCode() {
        // During cooldown a tap on the countdown view sends nothing.
        if (!CodeThrottle.isInCooldown(phoneNumber)) {
            HttpRequest.post(UrlConfig.PHONE_VERIFY_CODE_URL)
                    .addParam("mobileNo", phoneNumber)
                    .addParam("marsCid", ClipboardUtil.getDeviceId(this))
                    .setTag(getActivityId())
                    .execute(new ResendCodeCallback(this, VerifyCodeResult.class));
        }
    }

    final void startCountdown() {
        // Example: 0 makes the runnable send 0 once and stop, so resend is enabled at once; 60
        // sends 60 down to 0, which is 61 ticks.
        countdown = CodeThrottle.getRemainingSeconds(phoneNumber);
        if (countdownHandler != null) {
            // Drops ticks still queued on the old handler so stale values are not drawn.
            countdownHandler.removeCallbacksAndMessages(null);
        }
        // A no-argument Handler binds to the calling thread's looper, so this has to run on the UI
        // thread.
        countdownHandler = new CountdownHandler(countdownText);
        // Each call starts a new thread.
        new Thread(new CountdownRunnable(this)).start();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_next:
                submitCode();
                break;
            case R.id.textView_countdown:
                resendCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeEnabled = false;
        // Read before initViews and startCountdown, which both use it.
        phoneNumber = getIntent().getStringExtra("phone_num");
        setContentView(R.layout.activity_phone_login);
        initViews();
        // Must follow initViews, because the handler needs countdownText.
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        if (countdownHandler != null) {
            // Clears pending ticks so none reach the view after destruction.
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    protected void sendLoginRequest() {
        // BindingPhoneLoginActivity overrides this and sends to its own endpoint.
        HttpRequest.post(UrlConfig.PHONE_LOGIN_URL)
                .addParam("mobileNo", phoneNumber)
                .addParam("verifyCode", codeInput.getText().toString())
                .execute(loginCallback);
    }
}
