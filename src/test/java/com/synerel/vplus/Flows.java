package com.synerel.vplus;

import android.app.Activity;
import android.widget.EditText;

import com.synerel.vplus.common.AppInfoUtil;
import com.synerel.vplus.launch.activity.HomeActivity;
import com.synerel.vplus.login.activity.PhoneLoginActivity;
import com.synerel.vplus.session.UserManager;

import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** What a user does on the way to the jobs under test, through the app's own screens. */
public class Flows {
    /** Starts the app past the guide and waits for the login choice. */
    public static Activity launchToLoginChoice(AppHost host) {
        AppHost.app().getSharedPreferences("guide_info", 0).edit()
                .putInt("guide_version", AppInfoUtil.getVersionCode(AppHost.app())).commit();
        final Activity splash = host.launch();
        host.waitFor("login choice", () -> splash.findViewById(R.id.phone_login_button).isShown());
        return splash;
    }

    /** Phone login from the splash to Home; returns the member id. */
    public static long loginByPhone(AppHost host, String phone) {
        launchToLoginChoice(host).findViewById(R.id.phone_login_button).performClick();
        host.settle();
        enterPhoneAndSend(host, phone);
        host.waitFor("code screen", () -> host.top() instanceof PhoneLoginActivity);
        enterCode(host, ShadowToast.getTextOfLatestToast());
        host.waitFor("home", () -> host.top() instanceof HomeActivity);
        return UserManager.getInstance().getProfile().memberId;
    }

    public static void enterPhoneAndSend(AppHost host, String phone) {
        Activity input = host.top();
        ((EditText) input.findViewById(R.id.editText_phone)).setText(phone);
        input.findViewById(R.id.button_next).performClick();
    }

    public static void enterCode(AppHost host, String code) {
        Activity login = host.top();
        ((EditText) login.findViewById(R.id.editText_code)).setText(code);
        login.findViewById(R.id.button_next).performClick();
    }
}
