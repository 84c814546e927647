/*
 * Confirm-button handler of the logout dialog: it restarts the app at the splash screen from the
 * dialog's activity.
 */
package com.synerel.vplus.login;

import android.view.View;

class ReloginClickListener implements View.OnClickListener {
    final LogoutDialogTask task;

    ReloginClickListener(LogoutDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        LoginManager.restartToSplash(task.activity);
    }
}
