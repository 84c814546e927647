package com.synerel.vplus.launch.activity;

import com.synerel.vplus.launch.data.UpdateChecker;
import com.synerel.vplus.launch.data.UpdateListener;
import com.synerel.vplus.launch.data.UpdateInfo;
import com.synerel.vplus.launch.update.UpdateDialog;

class UpdateCheckCallback implements UpdateListener {
    final HomeActivity home;

    UpdateCheckCallback(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onUpdateLoaded(UpdateInfo info) {
        // A null, ignored or no-new-version result shows nothing. markIgnored still runs even if
        // show() returns early because another dialog is up.
        if (info != null && !info.ignored && info.hasNew) {
            UpdateDialog dialog = new UpdateDialog(home, info);
            dialog.show();
            UpdateChecker.markIgnored();
        }
    }
}
