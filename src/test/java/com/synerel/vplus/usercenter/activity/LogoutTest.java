package com.synerel.vplus.usercenter.activity;

import com.synerel.vplus.Flows;
import com.synerel.vplus.R;
import com.synerel.vplus.chat.store.ChatUnreadCountStore;
import com.synerel.vplus.launch.activity.SplashActivity;
import com.synerel.vplus.session.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J12: logout asks first, then ends the session on the server, in the app and on IM, and shows the splash. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Test
    public void logoutAfterConfirmReturnsToSplashWithSessionAndImCleared() {
        AppHost host = new AppHost();
        long id = Flows.loginToUserCenter(host, "13800000012");
        AppHost.server().push(id, "TEXT", "在吗");
        host.waitFor("IM message", () -> ChatUnreadCountStore.getCount() == 1);
        host.top().findViewById(R.id.ll_info).performClick();
        host.settle();

        host.top().findViewById(R.id.btn_logout).performClick();
        assertTrue(host.describe(), host.describe().endsWith("+ dialog [提示, 确定退出登录吗？, 取消, 确定]"));
        AppHost.dialog().findViewById(R.id.cancel).performClick();
        host.settle();
        assertTrue(UserManager.getInstance().isLoggedIn());
        host.top().findViewById(R.id.btn_logout).performClick();
        AppHost.dialog().findViewById(R.id.confirm).performClick();
        host.advance(500);

        assertTrue(host.top() instanceof SplashActivity);
        host.waitFor("login choice", () -> host.top().findViewById(R.id.phone_login_button).isShown());
        assertEquals(host.stackNames(), 1, host.stackSize());
        assertEquals(0, AppHost.app().getSharedPreferences("user_info", 0).getLong("uid", -1));
        host.waitFor("server logout", () -> AppHost.server().member(id).get("token") == null);
        AppHost.server().push(id, "TEXT", "还在吗");
        host.advance(2000);
        assertEquals(1, ChatUnreadCountStore.getCount());
    }
}
