package com.synerel.vplus.wxapi;

import android.app.Activity;

import com.synerel.vplus.Flows;
import com.synerel.vplus.R;
import com.synerel.vplus.launch.activity.HomeActivity;
import com.synerel.vplus.launch.activity.SplashActivity;
import com.synerel.vplus.login.activity.BindingPhoneActivity;
import com.synerel.vplus.login.activity.BindingPhoneLoginActivity;
import com.synerel.vplus.session.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J3: a new WeChat user binds a phone number and reaches Home; leaving the binding asks first. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    @Test
    public void newWeChatUserBindsPhoneThenHome() {
        AppHost host = new AppHost();
        Activity splash = Flows.launchToLoginChoice(host);
        splash.findViewById(R.id.wechat_login_button).performClick();
        host.waitFor("binding", () -> host.top() instanceof BindingPhoneActivity);
        long uid = host.top().getIntent().getLongExtra("binding_uid", 0);
        assertEquals(false, AppHost.server().member(uid).get("verified"));

        host.top().onBackPressed();
        host.settle();
        AppHost.dialog().findViewById(R.id.confirm).performClick();
        host.settle();
        assertTrue(host.describe(), host.top() instanceof SplashActivity);

        splash.findViewById(R.id.wechat_login_button).performClick();
        host.waitFor("binding", () -> host.top() instanceof BindingPhoneActivity);
        assertEquals(uid, host.top().getIntent().getLongExtra("binding_uid", 0));
        Flows.enterPhoneAndSend(host, "13900000001");
        host.waitFor("code screen", () -> host.top() instanceof BindingPhoneLoginActivity);
        Flows.enterCode(host, ShadowToast.getTextOfLatestToast());
        host.waitFor("home", () -> host.top() instanceof HomeActivity);
        assertEquals(uid, UserManager.getInstance().getProfile().memberId);
        assertEquals("13900000001", AppHost.server().member(uid).get("phone"));
        assertEquals(AppHost.server().member(uid).get("token"), UserManager.getInstance().getProfile().token);
        host.advance(500);
        assertEquals(host.stackNames(), 1, host.stackSize());
    }
}
