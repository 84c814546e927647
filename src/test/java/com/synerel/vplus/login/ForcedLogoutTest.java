package com.synerel.vplus.login;

import android.app.Dialog;

import com.synerel.vplus.Flows;
import com.synerel.vplus.R;
import com.synerel.vplus.launch.activity.HomeActivity;
import com.synerel.vplus.session.UserManager;
import com.synerel.vplus.usercenter.activity.UserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J12: a 400005 reply logs out and asks to log in again or exit. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {
    @Test
    public void staleTokenShowsDialogThenReloginOrExit() {
        AppHost host = new AppHost();
        long id = Flows.loginByPhone(host, "13700000001");
        host.advance(500);
        Dialog dialog = kickedOnUserCenter(host, id);
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("你的账号已在其他地方登录"));
        assertFalse(UserManager.getInstance().isLoggedIn());
        dialog.findViewById(R.id.confirm).performClick();
        host.advance(500);
        assertEquals("SplashActivity ", host.stackNames());
        host.waitFor("login choice", () -> host.top().findViewById(R.id.phone_login_button).isShown());

        host.top().findViewById(R.id.phone_login_button).performClick();
        host.settle();
        Flows.enterPhoneAndSend(host, "13700000001");
        host.settle();
        Flows.enterCode(host, AppHost.server().lastVerifyCode("13700000001"));
        host.waitFor("home", () -> host.top() instanceof HomeActivity);
        host.advance(500);
        kickedOnUserCenter(host, id).findViewById(R.id.cancel).performClick();
        host.advance(500);
        assertEquals("", host.stackNames());
    }

    private static Dialog kickedOnUserCenter(AppHost host, long id) {
        AppHost.server().loginElsewhere(id);
        host.top().findViewById(R.id.user_profile).performClick();
        host.waitFor("logout dialog", () -> host.top() instanceof UserCenterActivity && AppHost.dialog() != null);
        return AppHost.dialog();
    }
}
