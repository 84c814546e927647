package com.synerel.vplus.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;
import android.widget.ListView;

import com.synerel.vplus.Flows;
import com.synerel.vplus.R;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.MessageStatus;
import com.synerel.vplus.chat.store.ChatMsgStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import host.AppHost;

import static org.junit.Assert.assertEquals;

/** J8: the event key on open, typed text and a quick phrase reach the server; a failed send is resent. */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {
    @Test
    public void sentTextIsMarkedSentAndAFailedOneIsResent() {
        AppHost host = new AppHost();
        long member = Flows.loginByPhone(host, "13800000022");
        host.advance(500);
        Flows.tap(host, "天气");
        host.waitFor("chat", () -> host.top() instanceof ChatActivity);
        // Index 0 is the event sent when the chat opens from the weather entry; waiting for it
        // first keeps the typed text at index 1.
        host.waitFor("event", () -> sent(member, 0).get("key").equals("WEATHER"));

        Flows.sendText(host, "帮我订明晚的餐厅");
        host.waitFor("text", () -> sent(member, 1).get("content").equals("帮我订明晚的餐厅"));
        host.waitFor("SENT", () -> last().status == MessageStatus.SENT);
        // The id the server received is stored as the message's msgId.
        assertEquals(sent(member, 1).get("id"), last().msgId);

        host.top().findViewById(R.id.btn_plus).performClick();
        host.advance(200);
        ((GridView) host.top().findViewById(R.id.more_panel)).getChildAt(0).performClick();
        host.waitFor("quick phrase", () -> sent(member, 2).get("content").equals("帮我设个提醒"));

        // Two failures cover the first send and the first resend, and the second resend succeeds;
        // failed attempts are not recorded, so the server ends with four messages.
        AppHost.server().failNextSends(2);
        Flows.sendText(host, "再订一束花");
        host.waitFor("SEND_FAIL", () -> last().status == MessageStatus.SEND_FAIL);
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) host.top().findViewById(R.id.listview);
        resend(host, list);
        // A failed resend toasts a different text from the failed first send.
        host.waitFor("resend fails", () -> "消息发送失败，点击重试".equals(ShadowToast.getTextOfLatestToast()));
        resend(host, list);
        host.waitFor("resent", () -> last().status == MessageStatus.SENT);
        assertEquals("再订一束花", sent(member, 3).get("content"));
        assertEquals(4, AppHost.server().sentMessages(member).size());
        host.waitFor("icon gone", () -> !resendIcon(list).isShown());
        // The resent message keeps its single row; the three rows are the typed text, the quick
        // phrase and this one, with the event making no row.
        assertEquals(3, list.getCount());
    }

    /**
     * Waits for the icon on the last row, taps it and confirms the dialog's positive button.
     */
    private static void resend(AppHost host, ListView list) {
        host.waitFor("resend icon", () -> resendIcon(list).isShown());
        resendIcon(list).performClick();
        host.settle();
        ((AlertDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static Map<String, Object> sent(long member, int i) {
        return AppHost.server().sentMessages(member).get(i);
    }

    private static ChatMessage last() {
        return ChatMsgStore.loadMessagesDesc(1, null).get(0);
    }

    private static android.view.View resendIcon(ListView list) {
        // The newest message is the list's last child.
        return list.getChildAt(list.getChildCount() - 1).findViewById(R.id.resend_icon);
    }
}
