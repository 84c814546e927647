/*
 * Debug screen that edits a host and a scope kept in the "TEST" preferences, and offers static
 * readers of them to the rest of the app. onCreate fills the two inputs from the saved values and
 * hands them to SaveConfigListener, which calls the validators here before storing anything.
 * applyCustomScope and getCustomHost read the same preferences, so an empty stored value means no
 * override.
 */
package com.synerel.vplus.debug;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.hyphenate.chat.EMOptions;
import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseActivity;
import com.synerel.vplus.common.SharedPrefs;
import com.synerel.vplus.commonui.ToastHelper;

public class TestConfigActivity extends BaseActivity {

    static String KEY_HOST = "host";
    static String KEY_SCOPE = "scope";
    private static String TAG = "TestConfigActivity";

    /**
     * An empty or unset scope leaves the options untouched; a saved one such as "org#app", which
     * passed validation because it contains '#', replaces the app key.
     */
    public static void applyCustomScope(EMOptions options) {
        String scope = getPrefs().getString(KEY_SCOPE, "");
        if (!TextUtils.isEmpty(scope)) {
            Log.w(TAG, "set custom hx scope: " + scope);
            options.setAppKey(scope);
        }
    }

    /**
     * Returns "" when no host has been saved.
     */
    public static String getCustomHost() {
        SharedPreferences pref = getPrefs();
        return pref.getString(KEY_HOST, "");
    }

    static SharedPreferences getPrefs() {
        return SharedPrefs.getInstance("TEST").getPreferences();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_config);
        SharedPreferences pref = getPrefs();
        EditText hostInput = (EditText) findViewById(R.id.host_input);
        hostInput.setText(pref.getString(KEY_HOST, ""));
        EditText scopeInput = (EditText) findViewById(R.id.scope_input);
        scopeInput.setText(pref.getString(KEY_SCOPE, ""));
        findViewById(R.id.save_button).setOnClickListener(new SaveConfigListener(this, hostInput, scopeInput));
    }

    boolean isValidHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            if (!host.startsWith("http://")) {
                ToastHelper.showToast("should start with 'http://'");
                return false;
            }
            if (host.endsWith("/")) {
                ToastHelper.showToast("should not include ending '/'");
                return false;
            }
        }
        return true;
    }

    final boolean isValidScope(String scope) {
        if (!TextUtils.isEmpty(scope)) {
            if (!scope.contains("#")) {
                ToastHelper.showToast("should contain '#'");
                return false;
            }
        }
        return true;
    }
}
