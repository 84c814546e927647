/*
 * Handles the save button of the test config screen: it trims both inputs, and only if the
 * activity accepts both does it store them, reapply the host, log the user out and close the
 * screen.
 */
package com.synerel.vplus.debug;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.session.UserManager;

class SaveConfigListener implements View.OnClickListener {
    final TestConfigActivity activity;
    final EditText hostInput;
    final EditText scopeInput;

    SaveConfigListener(TestConfigActivity activity, EditText hostInput, EditText scopeInput) {
        this.activity = activity;
        this.hostInput = hostInput;
        this.scopeInput = scopeInput;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences pref = TestConfigActivity.getPrefs();
        String host = hostInput.getText().toString().trim();
        String scope = scopeInput.getText().toString().trim();
        // Both checks must pass; when the host fails, the scope check is skipped by short-circuit,
        // so only one toast shows and nothing is saved.
        if (activity.isValidHost(host) && activity.isValidScope(scope)) {
            pref.edit().putString(TestConfigActivity.KEY_HOST, host).putString(TestConfigActivity.KEY_SCOPE, scope).apply();
            UrlConfig.applyHost();
            UserManager.getInstance().logout();
            activity.finish();
        }
    }
}
