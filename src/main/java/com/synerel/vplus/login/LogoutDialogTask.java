/*
 * Builds and shows the logout notice on an activity. The confirm button goes to
 * ReloginClickListener, which restarts at the splash screen. The cancel path goes to
 * LogoutCancelListener, which calls LoginManager.exitAppLater.
 */
package com.synerel.vplus.login;

import android.app.Activity;

import com.synerel.vplus.R;
import com.synerel.vplus.commonui.dialog.ConfirmDialog;

final class LogoutDialogTask implements Runnable {
    final Activity activity;

    LogoutDialogTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle("退出提示");
        dialog.setMessage("你的账号已在其他地方登录");
        dialog.setCancelText("退出");
        dialog.setConfirmText("重新登录");
        dialog.setConfirmTextColor(activity.getResources().getColor(R.color.c7));
        dialog.setConfirmListener(new ReloginClickListener(this));
        dialog.setOnCancelListener(new LogoutCancelListener(this));
        // Back press and outside touch cannot cancel it, so the cancel listener is reached only
        // through an explicit cancel() call.
        dialog.setCancelable(false);
        dialog.show();
    }
}
