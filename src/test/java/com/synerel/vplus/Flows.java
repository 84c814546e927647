package com.synerel.vplus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.synerel.vplus.chat.ChatActivity;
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

    /** Taps the shown view with this text, or its nearest clickable parent. */
    public static void tapText(AppHost host, String text) {
        View view = find(host.top().getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle();
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From Home, a while after login, the chat button opens the chat. */
    public static ChatActivity openChat(AppHost host) {
        host.advance(500);
        host.top().findViewById(R.id.chat_button).performClick();
        host.waitFor("chat", () -> host.top() instanceof ChatActivity);
        return (ChatActivity) host.top();
    }

    /** Types a text in the chat and taps send. */
    public static void sendText(AppHost host, String text) {
        ((EditText) host.top().findViewById(R.id.et_input)).setText(text);
        host.top().findViewById(R.id.btn_send).performClick();
        host.settle();
    }
}
