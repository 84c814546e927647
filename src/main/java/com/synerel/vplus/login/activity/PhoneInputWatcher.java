/*
 * Watches the phone field and sets the activity's send-code button after every edit, using
 * isValidPhone, which is static so the check can also be run without a watcher.
 */
package com.synerel.vplus.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables "next" only for a valid mainland mobile number: 11 digits starting with 1.
 */
class PhoneInputWatcher implements TextWatcher {
    final PhoneInputActivity activity;

    PhoneInputWatcher(PhoneInputActivity activity) {
        this.activity = activity;
    }

    static boolean isValidPhone(CharSequence number) {
        // Matches the whole string, so "12345678901" passes, while spaces, dashes or a "+86"
        // prefix fail.
        return number.toString().matches("1\\d{10}");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.sendCodeButton.setEnabled(isValidPhone(s));
    }
}
