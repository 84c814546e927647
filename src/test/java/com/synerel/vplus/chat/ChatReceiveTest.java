package com.synerel.vplus.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synerel.vplus.Flows;
import com.synerel.vplus.R;
import com.synerel.vplus.chat.row.CardRow;
import com.synerel.vplus.chat.row.TextRow;
import com.synerel.vplus.chat.row.WeatherRowView;
import com.synerel.vplus.chat.store.ChatUnreadCountStore;
import com.synerel.vplus.common.DaoManager;
import com.synerel.vplus.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: what the assistant pushes reaches the chat list, the unread count and the Home badge. */
@RunWith(RobolectricTestRunner.class)
public class ChatReceiveTest {
    /**
     * A card with one param, a remark and a relative url; the test prefixes the url with the
     * server's base so the tap opens a page the server serves.
     */
    static final String CARD = "{\"templateId\":1,\"title\":\"订单通知\",\"createTime\":1700000000000,"
            + "\"params\":[{\"key\":\"商品\",\"value\":\"鲜花\"}],\"remark\":\"请签收\",\"url\":\"/page/card\"}";
    /**
     * A weather card with city, code and both temperatures; row 2 built from it has item view type
     * 11.
     */
    static final String WEATHER = "{\"templateId\":11006,\"createTime\":1700000000000,\"params\":[{\"key\":"
            + "\"city\",\"value\":\"上海\"},{\"key\":\"code\",\"value\":\"01\"},{\"key\":\"minTemperature\","
            + "\"value\":\"3\"},{\"key\":\"maxTemperature\",\"value\":\"9\"}]}";

    @Test
    public void pushedTextAndCardsReachTheListAndTheBadge() {
        AppHost host = new AppHost();
        long member = Flows.loginByPhone(host, "13800000021");
        StandInServer server = AppHost.server();
        // Of the seven pushes, the video and the empty template make no row, which is why both the
        // badge and the list expect 5.
        server.push(member, "TEXT", "您好，我是您的助理");
        server.push(member, "VIDEO", "{\"url\":\"/media/a.mp4\"}");
        server.push(member, "TEMPLATE", "");
        server.push(member, "TEMPLATE", CARD.replace("/page", server.baseUrl() + "/page"));
        server.push(member, "TEMPLATE", WEATHER);
        // A card with only a title and time; it becomes row 3 and is later used to rebind the
        // recycled card row.
        server.push(member, "TEMPLATE", "{\"templateId\":2,\"title\":\"已签收\",\"createTime\":1700000000000}");
        // A second weather with the low removed and the high turned into 9.5; it becomes row 4.
        server.push(member, "TEMPLATE", WEATHER.replace("{\"key\":\"minTemperature\",\"value\":\"3\"},", "").replace("\"9\"", "\"9.5\""));
        TextView badge = (TextView) host.top().findViewById(R.id.unread_count);
        host.waitFor("badge 5", () -> badge.isShown() && "5".equals(badge.getText().toString()));

        ChatActivity chat = Flows.openChat(host);
        ListView list = (ListView) chat.findViewById(R.id.listview);
        host.waitFor("5 rows", () -> list.getCount() == 5);
        ListAdapter rows = list.getAdapter();
        assertTrue(rows.getView(0, null, list) instanceof TextRow);
        assertEquals(11, rows.getItemViewType(2));
        assertTrue(rows.getView(2, null, list) instanceof WeatherRowView);
        assertEquals("小安", DaoManager.getAssistantDao().load(1L).getNickname());
        assertTrue(host.describe(), host.describe().contains("上海"));
        // A weather without a low and with a decimal high shows the high alone.
        View weather = rows.getView(4, null, list);
        assertEquals("9.5℃", ((TextView) weather.findViewById(R.id.weather_temperature)).getText().toString());
        // Opening the chat has reset the stored unread count to zero.
        assertEquals(0, ChatUnreadCountStore.getCount());

        // J9: a long press on a text offers "复制", which copies it.
        list.setSelection(0);
        host.settle();
        list.getChildAt(0).findViewById(R.id.textview_msg).performLongClick();
        // The long press shows a popup whose content view is a single TextView; clicking it copies
        // the text and closes the popup.
        PopupWindow copy = shadowOf(AppHost.app()).getLatestPopupWindow();
        assertEquals("复制", ((TextView) copy.getContentView()).getText().toString());
        copy.getContentView().performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("您好，我是您的助理", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(copy.isShowing());

        list.setSelection(1);
        host.settle();
        // The card is row 1, found by its offset from the first visible row after scrolling to it.
        View card = list.getChildAt(1 - list.getFirstVisiblePosition());
        assertTrue(card instanceof CardRow);
        card.findViewById(R.id.msg_content).performClick();
        host.waitFor("web page", () -> host.top() instanceof WebViewActivity);
        host.top().finish();
        host.settle();
        // The card row, recycled for a card without params or remark, drops the old ones.
        assertEquals(1, ((ViewGroup) card.findViewById(R.id.info_list)).getChildCount());
        assertTrue(card.findViewById(R.id.extra_text).isShown());
        rows.getView(3, card, list);
        assertEquals(0, ((ViewGroup) card.findViewById(R.id.info_list)).getChildCount());
        assertFalse(card.findViewById(R.id.extra_text).isShown());
        // Going back returns to Home, whose badge is now hidden because nothing is unread.
        chat.onBackPressed();
        host.settle();
        assertFalse(badge.isShown());
    }
}
