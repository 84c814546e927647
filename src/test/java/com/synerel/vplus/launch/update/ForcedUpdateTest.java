package com.synerel.vplus.launch.update;

import android.view.View;

import com.synerel.vplus.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J5: a forced update cannot be dismissed; "退出" closes the app. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {
    @Test
    public void forcedUpdateStaysUntilExit() {
        AppHost host = new AppHost();
        AppHost.server().setLatestVersion(2, true);
        Flows.loginByPhone(host, "13800000013");
        host.waitFor("update dialog", () -> AppHost.dialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) AppHost.dialog();
        dialog.onBackPressed();
        host.settle();
        assertTrue(dialog.isShowing());

        Flows.tap(Flows.find(dialog.getWindow().getDecorView(), "退出"));
        host.advance(500);
        assertEquals(host.stackNames(), 0, host.stackSize());
    }
}
