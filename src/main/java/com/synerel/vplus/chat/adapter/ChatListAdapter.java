/*
 * Feeds chat messages to a ListView, building one row view per message from its type and rebinding
 * rows that ListView recycles. Loading and scrolling are not done here directly: the request
 * methods post numbered codes to a ChatMessageHandler, which fills the shared messages list,
 * notifies this adapter and positions the list view. Pages from requestLoadOlder go in at index 0,
 * and scrolling to the bottom selects the last index.
 */
package com.synerel.vplus.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.row.ArticlesRowView;
import com.synerel.vplus.chat.row.CardRow;
import com.synerel.vplus.chat.row.ChatRowView;
import com.synerel.vplus.chat.row.ImageRow;
import com.synerel.vplus.chat.row.LocationRow;
import com.synerel.vplus.chat.row.TextRow;
import com.synerel.vplus.chat.row.VoiceRow;
import com.synerel.vplus.chat.row.WeatherRowView;
import com.synerel.vplus.chat.widget.MessageItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends BaseAdapter {
    /**
     * Read by the handler to keep the scroll position when rows are prepended and to jump to a
     * given row.
     */
    ListView listView;
    /**
     * Shared with ChatMessageHandler, which clears, refills and prepends to it in place; this
     * adapter only reads it, and row positions are indexes into it.
     */
    List<ChatMessage> messages = new ArrayList<>();

    /**
     * Starts true and is set false only by the handler when a page request returns no messages;
     * nothing shown sets it back to true.
     */
    boolean hasMore = true;

    /**
     * Created during construction, so it binds to the Looper of the thread that builds the
     * adapter, and all loads and scrolls run on that thread.
     */
    private Handler handler = new ChatMessageHandler(this);

    private MessageItemClickListener rowListener;

    private Context context;

    public ChatListAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    /**
     * Each row gets this adapter so it can read the message above it and trigger a full refresh.
     */
    private ChatRowView createRow(Context context, ChatMessage message, int position) {
        ChatRowView chatRowView = null;
        switch (message.type) {
            case Text:
                chatRowView = new TextRow(context, message, position, this);
                break;
            case Template:
                // 视图类型 11 为天气模板，其余按卡片显示
                if (ChatMessage.viewTypeOf(message) == 11) {
                    chatRowView = new WeatherRowView(context, message, position, this);
                } else {
                    chatRowView = new CardRow(context, message, position, this);
                }
                break;
            case Audio:
                chatRowView = new VoiceRow(context, message, position, this);
                break;
            case Image:
                chatRowView = new ImageRow(context, message, position, this);
                break;
            case Articles:
                chatRowView = new ArticlesRowView(context, message, position, this);
                break;
            case Location:
                chatRowView = new LocationRow(context, message, position, this);
                break;
        }

        return chatRowView;
    }

    public ChatMessage getMessage(int position) {
        // Gives null when the list is missing or the position is at or past its end, e.g. size 5
        // and position 5.
        return (messages != null && position < messages.size()) ? messages.get(position) : null;
    }


    public void setRowListener(MessageItemClickListener rowListener) {
        this.rowListener = rowListener;
    }


    public boolean hasMore() {
        return hasMore;
    }

    public void requestRefresh() {
        // Skips posting when a reload (code 0) is already queued, so repeated calls collapse into
        // one reload.
        if (!handler.hasMessages(0)) {
            handler.sendMessage(handler.obtainMessage(0));
        }
    }

    public void requestLoadOlder() {
        // Same collapsing as requestRefresh, for the page-load code 2.
        if (!handler.hasMessages(2)) {
            handler.sendMessage(handler.obtainMessage(2));
        }
    }

    public void scheduleScrollToBottom() {
        // Drops any pending reload and scroll and queues both again for 100 ms, so calls inside
        // that window restart the delay. Both have the same due time and are queued in this order,
        // so the reload runs before the scroll and the scroll sees the refreshed list.
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(0, 100);
        handler.sendEmptyMessageDelayed(1, 100);
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift whenever rows are prepended.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView passes getView only recycled views that were created for the type returned here
        // for that position.
        return ChatMessage.viewTypeOf(getMessage(position));
    }

    @Override
    public int getViewTypeCount() {
        // Every value viewTypeOf returns must fall in 0 to 13, since ListView keeps one recycle
        // pool per type index.
        return 14;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage message = getMessage(position);
        assert message != null;

        // A new row is built only when nothing is recycled; in both cases bind below sets the
        // message, position and listener again, because a reused row still holds its old message.
        if (convertView == null) {
            convertView = createRow(context, message, position);
        }

        ((ChatRowView) convertView).bind(message, position, rowListener);
        return convertView;
    }
}
