package com.synerel.vplus.login;

import android.content.DialogInterface;

/**
 * Cancel path of the logout dialog; it hands off to LoginManager.exitAppLater.
 */
class LogoutCancelListener implements DialogInterface.OnCancelListener {
    final LogoutDialogTask task;

    LogoutCancelListener(LogoutDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LoginManager.exitAppLater();
    }
}
