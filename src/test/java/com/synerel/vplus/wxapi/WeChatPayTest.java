package com.synerel.vplus.wxapi;

import android.webkit.WebView;

import com.synerel.vplus.Flows;
import com.synerel.vplus.R;
import com.synerel.vplus.web.WebViewActivity;
import com.tencent.mm.sdk.openapi.StandInWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: a page's pay link gets the order's prepay from the server and asks WeChat; unpaid by default, the page reloads only after a payment. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest {
    @Test
    public void payStaysUnpaidUnlessWeChatPays() throws Exception {
        AppHost host = new AppHost();
        Flows.loginToUserCenter(host, "13800000014");
        host.top().findViewById(R.id.ll_card).performClick();
        host.settle();
        String html = Flows.showWebPage(host);
        WebView web = (WebView) host.top().findViewById(R.id.webview);

        Flows.tapLink(host, html, "去支付");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(web).getReloadInvocations());
        StandInWXAPI.setPaidForTest(true);
        Flows.tapLink(host, html, "去支付");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertTrue(host.describe(), host.top() instanceof WebViewActivity && AppHost.dialog() == null);
    }
}
