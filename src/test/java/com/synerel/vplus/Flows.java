package com.synerel.vplus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

    /** Taps the view showing this text, as a finger does: the click goes to its clickable parent. */
    public static void tap(Activity activity, String text) {
        tap(find(activity.getWindow().getDecorView(), text));
    }

    public static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown view with this text. */
    public static View find(View root, String text) {
        View view = search(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        return view;
    }

    private static View search(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
