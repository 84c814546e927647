package com.synerel.vplus.launch.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.synerel.vplus.Flows;
import com.synerel.vplus.R;
import com.synerel.vplus.chat.ChatActivity;
import com.synerel.vplus.usercenter.activity.UserCenterActivity;
import com.synerel.vplus.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J4 and J6: Home shows the server's data and opens what is tapped; no update for the current version. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeTest {
    @Test
    public void homeShowsServerDataAndOpensWhatIsTapped() {
        AppHost host = new AppHost();
        long memberId = Flows.loginByPhone(host, "13800000010");
        HomeActivity home = (HomeActivity) host.top();
        host.advance(500);
        View root = home.getWindow().getDecorView();
        host.waitFor("home data", () -> AppHost.texts(root).contains("完善收货地址"));
        List<String> texts = AppHost.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("天气", "本周优惠", "设置生日提醒", "首单立减")));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertNull(AppHost.dialog());

        String base = AppHost.server().baseUrl();
        Intent item = open(host, home, Flows.find(root, "设置生日提醒"), WebViewActivity.class).getIntent();
        assertTrue(item.getStringExtra("url").startsWith(base + "/page/reminders?memberId=" + memberId + "&token="));
        assertEquals("REMIND", item.getStringExtra("chat_event_key"));
        assertEquals("CARD", open(host, home, Flows.find(root, "会员卡"), WebViewActivity.class).getIntent().getStringExtra("chat_event_key"));
        assertEquals("POINTS", open(host, home, Flows.find(root, "积分换礼"), WebViewActivity.class).getIntent().getStringExtra("chat_event_key"));
        assertEquals("WEATHER", open(host, home, Flows.find(root, "天气"), ChatActivity.class).getIntent().getStringExtra("clickEventKey"));
        open(host, home, home.findViewById(R.id.user_avatar), UserCenterActivity.class);
        Activity more = open(host, home, Flows.find(root, "更多服务"), MoreServiceActivity.class);
        assertEquals("更多服务", ((TextView) more.findViewById(R.id.activity_title_view)).getText().toString());

        // A later load without categories drops the grid and its indicator.
        AppHost.server().home().add("category", new JsonArray());
        open(host, home, home.findViewById(R.id.user_avatar), UserCenterActivity.class);
        host.waitFor("no categories", () -> !AppHost.texts(root).contains("天气"));
        assertFalse(home.findViewById(R.id.view_indicator).isShown());

        home.onBackPressed();
        host.settle();
        assertTrue(host.outside.get(host.outside.size() - 1).hasCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isFinishing());
    }

    /** Taps the view on Home, checks the screen it opens and goes back to Home; returns that screen. */
    private static Activity open(AppHost host, Activity home, View view, Class<?> screen) {
        Flows.tap(view);
        host.settle();
        Activity top = host.top();
        assertEquals(screen, top.getClass());
        top.onBackPressed();
        host.settle();
        assertEquals(home, host.top());
        return top;
    }
}
