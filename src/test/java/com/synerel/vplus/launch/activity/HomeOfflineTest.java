/*
 * Logs in by phone and takes the server offline after login succeeds but before Home loads. Home
 * must then show its no-connection state: the footer title, a refresh button and the V+ label
 * only. With the server back, tapping refresh shows the loading text at once and then loads Home's
 * data. The footer is hidden and the chat button shown.
 */
package com.synerel.vplus.launch.activity;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.synerel.vplus.Flows;
import com.synerel.vplus.R;
import com.synerel.vplus.login.activity.PhoneLoginActivity;
import com.synerel.vplus.session.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: Home opened without network shows the no-connection state; retry loads once it is back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeOfflineTest {
    @Test
    public void noNetworkShowsNoConnectionThenRetryLoads() throws Exception {
        AppHost host = new AppHost();
        Flows.launchToLoginChoice(host).findViewById(R.id.phone_login_button).performClick();
        host.settle();
        Flows.enterPhoneAndSend(host, "13800000011");
        host.waitFor("code screen", () -> host.top() instanceof PhoneLoginActivity);
        Flows.enterCode(host, ShadowToast.getTextOfLatestToast());
        // The network goes away between the login reply and Home's first load.
        for (int i = 0; i < 500 && !UserManager.getInstance().isLoggedIn(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        AppHost.server().setOnline(false);
        host.waitFor("home", () -> host.top() instanceof HomeActivity);
        HomeActivity home = (HomeActivity) host.top();
        View root = home.getWindow().getDecorView();
        TextView title = (TextView) home.findViewById(R.id.footer_title);
        host.waitFor("no connection", () -> "网络未连接，请检查网络".equals(title.getText().toString()));
        // Only the footer's two texts and the label are on screen.
        assertEquals(Arrays.asList("网络未连接，请检查网络", "刷新", "V+"), AppHost.texts(root));

        AppHost.server().setOnline(true);
        Flows.tap(home, "刷新");
        // Read right after the tap, before the load replies, the title shows the loading text.
        assertEquals("正在加载…", title.getText().toString());
        host.waitFor("home data", () -> AppHost.texts(root).contains("新人优惠券"));
        assertTrue(!title.isShown() && home.chatButton.isShown());
    }
}
