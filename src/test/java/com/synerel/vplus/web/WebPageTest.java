package com.synerel.vplus.web;

import android.content.Intent;
import android.view.View;

import com.synerel.vplus.Flows;
import com.synerel.vplus.R;
import com.synerel.vplus.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J13: a user-center link opens its page with the session; the page's title shows; its tel: link dials and its chat link opens the chat with the key and text. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Test
    public void pageShowsWithSessionAndItsLinksDialAndOpenTheChat() throws Exception {
        AppHost host = new AppHost();
        long id = Flows.loginToUserCenter(host, "13800000013");
        Flows.tap(host, "提醒");
        String html = Flows.showWebPage(host);
        assertTrue(html, html.contains("暂无提醒"));
        assertTrue(host.describe(), host.describe().startsWith("WebViewActivity [返回, 我的提醒]"));
        assertEquals(View.GONE, host.top().findViewById(R.id.progressBar).getVisibility());

        Flows.tapLink(host, html, "客服电话 4000000000");
        Intent dial = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getData());
        Flows.tapLink(host, html, "设置提醒");
        host.advance(1000);
        assertTrue(host.top() instanceof ChatActivity);
        String sent = AppHost.server().sentMessages(id).toString();
        assertTrue(sent, sent.contains("key=REMIND") && sent.contains("content=我要设置提醒"));
    }
}
