package com.synerel.vplus.usercenter.activity;

import android.widget.EditText;

import com.synerel.vplus.Flows;
import com.synerel.vplus.R;
import com.synerel.vplus.debug.SuperToolsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J11: the user center shows the profile; a new name is checked, saved on the server and shown; about opens the tools on 5 quick taps. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    @Test
    public void nameIsCheckedSavedAndShownAboutOpensToolsOnFiveQuickTaps() throws Exception {
        AppHost host = new AppHost();
        long id = Flows.loginToUserCenter(host, "13800000011");
        assertTrue(host.describe(), host.describe().startsWith("UserCenterActivity [用户0011, V1 , 积分 0,"));
        host.top().findViewById(R.id.ll_info).performClick();
        host.settle();
        host.top().findViewById(R.id.ly_edit_name).performClick();
        host.settle();
        String twenty = "一二三四五六七八九十一二三四五六七八九十";
        String[][] tries = {{"  ", "昵称不能为空"}, {twenty + "一", "昵称不能超过20个字"}};
        for (String[] t : tries) {
            ((EditText) host.top().findViewById(R.id.edit_text)).setText(t[0]);
            host.top().findViewById(R.id.tv_action).performClick();
            assertNull("refused before any request", AppHost.dialog());
            host.settle();
            assertEquals(t[1], ShadowToast.getTextOfLatestToast());
            assertEquals("用户0011", AppHost.server().member(id).get("nickname"));
        }
        ((EditText) host.top().findViewById(R.id.edit_text)).setText(twenty);
        host.top().findViewById(R.id.tv_action).performClick();
        host.settle();
        assertEquals(twenty, AppHost.server().member(id).get("nickname"));
        assertTrue(host.describe(), host.describe().contains(twenty));
        host.top().onBackPressed();
        host.settle();
        assertTrue(host.describe(), host.describe().startsWith("UserCenterActivity [" + twenty));

        Flows.tap(host, "关于我们");
        assertTrue(host.describe(), host.describe().contains("V 1.0.0"));
        // 4 taps, a late one that starts over, then 5 within 3 s (wall clock, as the screen counts)
        for (int i = 0; i < 10; i++) {
            if (i == 4) {
                Thread.sleep(3100);
            }
            host.top().findViewById(R.id.ivLogo).performClick();
            host.settle();
            assertEquals("tap " + i, i == 9, host.top() instanceof SuperToolsActivity);
        }
    }
}
