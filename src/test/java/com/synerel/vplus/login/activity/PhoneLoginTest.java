package com.synerel.vplus.login.activity;

import android.webkit.WebView;

import com.synerel.vplus.Flows;
import com.synerel.vplus.R;
import com.synerel.vplus.launch.activity.HomeActivity;
import com.synerel.vplus.login.verification.CodeThrottle;
import com.synerel.vplus.session.UserManager;
import com.synerel.vplus.session.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: a phone number and its code log in; the profile is saved and Home opens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    @Test
    public void wrongCodeIsRefusedThenTheCodeLogsIn() throws Exception {
        AppHost host = new AppHost();
        Flows.launchToLoginChoice(host).findViewById(R.id.phone_login_button).performClick();
        host.settle();
        host.top().findViewById(R.id.textView_agreement_link).performClick();
        WebView agreement = (WebView) AppHost.dialog().findViewById(R.id.web_view);
        assertEquals("file:///android_asset/userAgreement.html", shadowOf(agreement).getLastLoadedUrl());
        AppHost.app().getAssets().open("userAgreement.html").close();
        AppHost.dialog().findViewById(R.id.textView_ok).performClick();
        assertNull(AppHost.dialog());
        Flows.enterPhoneAndSend(host, "13800000002");
        host.waitFor("code screen", () -> host.top() instanceof PhoneLoginActivity);
        String code = ShadowToast.getTextOfLatestToast();
        assertEquals(AppHost.server().lastVerifyCode("13800000002"), code);

        Flows.enterCode(host, code.equals("000000") ? "111111" : "000000");
        host.waitFor("error toast", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.top() instanceof PhoneLoginActivity);
        assertFalse(UserManager.getInstance().isLoggedIn());

        Flows.enterCode(host, code);
        host.waitFor("home", () -> host.top() instanceof HomeActivity);
        UserProfile profile = UserManager.getInstance().getProfile();
        Map<String, Object> member = AppHost.server().member(profile.memberId);
        assertEquals(member.get("token"), profile.token);
        assertEquals(member.get("hxPwd"), profile.hxPwd);
        assertEquals(profile.memberId, AppHost.app().getSharedPreferences("user_info", 0).getLong("uid", 0));
        host.advance(500);
        assertEquals(host.stackNames(), 1, host.stackSize());
    }

    @Test
    public void phoneRuleAndCooldown() {
        assertTrue(PhoneInputWatcher.isValidPhone("13800000003"));
        assertFalse(PhoneInputWatcher.isValidPhone("1380000000"));
        assertFalse(PhoneInputWatcher.isValidPhone("23800000003"));
        assertFalse(PhoneInputWatcher.isValidPhone("1380000000a"));

        assertFalse(CodeThrottle.isInCooldown("13800000003"));
        CodeThrottle.recordCodeSent("13800000003");
        assertTrue(CodeThrottle.isInCooldown("13800000003"));
        assertEquals(60, CodeThrottle.getRemainingSeconds("13800000003"), 1);
        assertFalse(CodeThrottle.isInCooldown("13800000004"));
        AppHost.app().getSharedPreferences("user_info", 0).edit()
                .putLong("last_code_time_13800000003", System.currentTimeMillis() - 61000).commit();
        assertFalse(CodeThrottle.isInCooldown("13800000003"));
    }
}
