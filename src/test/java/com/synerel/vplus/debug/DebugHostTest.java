package com.synerel.vplus.debug;

import android.app.Activity;
import android.widget.EditText;

import com.synerel.vplus.Flows;
import com.synerel.vplus.R;
import com.synerel.vplus.launch.activity.SplashActivity;
import com.synerel.vplus.login.activity.PhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J16: the host saved on the debug screen is where the next requests go. */
@RunWith(RobolectricTestRunner.class)
public class DebugHostTest {
    @Test
    public void savedHostIsUsedByTheNextLogin() throws Exception {
        AppHost host = new AppHost();
        StandInServer other = StandInServer.start(0);
        Flows.launchToLoginChoice(host).findViewById(R.id.phone_login_button).performLongClick();
        host.settle();
        Activity config = host.top();
        EditText hostInput = (EditText) config.findViewById(R.id.host_input);
        assertEquals(AppHost.server().baseUrl(), hostInput.getText().toString());
        // The second server's url without its scheme.
        String bare = other.baseUrl().substring("http://".length());
        String[][] refused = {{bare, "", "should start with 'http://'"},
                {other.baseUrl() + "/", "", "should not include ending '/'"},
                {other.baseUrl(), "vplus", "should contain '#'"}};
        for (String[] c : refused) {
            save(host, config, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertTrue(host.top() == config);
        }
        // Spaces around the url are accepted, and the scope is stored as given in the TEST
        // preferences.
        save(host, config, " " + other.baseUrl() + " ", "org#vplus");
        assertTrue(host.top() instanceof SplashActivity);
        assertEquals("org#vplus", AppHost.app().getSharedPreferences("TEST", 0).getString("scope", ""));

        host.top().findViewById(R.id.phone_login_button).performClick();
        host.settle();
        Flows.enterPhoneAndSend(host, "13600000001");
        host.waitFor("code screen", () -> host.top() instanceof PhoneLoginActivity);
        // The code toast comes from the second server, so the saved host is the one requests now
        // go to.
        assertEquals(other.lastVerifyCode("13600000001"), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.server().lastVerifyCode("13600000001"));
    }

    /**
     * Fills both inputs and taps save; the caller checks the outcome.
     */
    private static void save(AppHost host, Activity config, String url, String scope) {
        ((EditText) config.findViewById(R.id.host_input)).setText(url);
        ((EditText) config.findViewById(R.id.scope_input)).setText(scope);
        config.findViewById(R.id.save_button).performClick();
        host.settle();
    }
}
