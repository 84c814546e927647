/*
 * Links the code field to the activity's login button through afterTextChanged; the other two
 * callbacks are required by TextWatcher and do nothing.
 */
package com.synerel.vplus.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables login once the 6-digit verify code is complete.
 */
class CodeInputWatcher implements TextWatcher {
    final PhoneLoginActivity activity;

    CodeInputWatcher(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text must be exactly six ASCII digits, so "12345" and "1234567" both leave the
        // button disabled.
        activity.loginButton.setEnabled(s.toString().matches("\\d{6}"));
    }
}
