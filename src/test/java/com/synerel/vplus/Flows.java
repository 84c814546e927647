/*
 * Test helpers that drive the app as a user would on top of the AppHost harness: launching, phone
 * login, tapping views by their shown text, playing the WebView's part for a loaded page, and
 * chatting. Each step acts on host.top() and then settles or waits, so the next step sees the
 * screen it opened. The login helpers build on launchToLoginChoice.
 */
package com.synerel.vplus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.synerel.vplus.chat.ChatActivity;
import com.synerel.vplus.common.AppInfoUtil;
import com.synerel.vplus.launch.activity.HomeActivity;
import com.synerel.vplus.login.activity.PhoneLoginActivity;
import com.synerel.vplus.session.UserManager;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.AppHost;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on the way to the jobs under test, through the app's own screens. */
public class Flows {
    /** Starts the app past the guide and waits for the login choice. */
    public static Activity launchToLoginChoice(AppHost host) {
        // Written before launch, and with commit rather than apply, so the value is already stored
        // when the app starts.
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
        // The verify code is read from the latest toast, so the app must have shown it as a toast
        // after the send.
        enterCode(host, ShadowToast.getTextOfLatestToast());
        host.waitFor("home", () -> host.top() instanceof HomeActivity);
        // The login must have stored a profile, because the id comes from UserManager rather than
        // from a screen.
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
        // Climbs until it finds a view with a click listener; if none exists up to the root, the
        // cast or a null parent throws instead of tapping nothing.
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
        // Depth-first and pre-order, so the first shown TextView, buttons included, whose text is
        // exactly equal wins; substrings do not match.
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

    /** Phone login, then the avatar on Home opens the user center; returns the member id. */
    public static long loginToUserCenter(AppHost host, String phone) {
        long id = loginByPhone(host, phone);
        host.advance(500);
        host.top().findViewById(R.id.user_profile).performClick();
        host.settle();
        return id;
    }

    /** Taps the shown view with this text on the top screen, then lets the app run. */
    public static void tap(AppHost host, String text) {
        tap(host.top(), text);
        host.settle();
    }

    /** Plays the web engine for the shown page: fetches it from its server, reports progress and title; returns the HTML. */
    public static String showWebPage(AppHost host) throws Exception {
        WebView web = (WebView) host.top().findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        String html;
        // Fetches the page over the network, from the URL the app last asked the WebView to load.
        try (InputStream in = new URL(shadow.getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Non-greedy and without DOTALL, so the first title on a single line is used; a page with
        // no title reports the empty string.
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
        // The app must have set a WebChromeClient; it sees 30 percent, then the title, then 100
        // percent.
        shadow.getWebChromeClient().onProgressChanged(web, 30);
        shadow.getWebChromeClient().onReceivedTitle(web, title.find() ? title.group(1) : "");
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        return html;
    }

    /** Taps a page link as the web engine does: the app's client may take the URL, else the page loads it. */
    public static void tapLink(AppHost host, String html, String text) {
        // Only an anchor written exactly as <a href="...">text</a> is found; if none is, group
        // throws IllegalStateException.
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(html);
        link.find();
        // Only &amp; is unescaped, so "a=1&amp;b=2" becomes "a=1&b=2".
        String url = link.group(1).replace("&amp;", "&");
        WebView web = (WebView) host.top().findViewById(R.id.webview);
        // A true return means the app's client took the link itself, so the page does not load it.
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
        host.settle();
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
