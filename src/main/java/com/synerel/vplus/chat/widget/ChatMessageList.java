/*
 * Wraps a ListView of chat messages around a ChatListAdapter. setupAdapter creates the adapter
 * once, queues a scroll to the bottom, then installs MessageListScrollListener, which reads
 * adapter and loadingMore to load older messages near the top. refresh, refreshAndScrollToBottom
 * and setItemClickListener do nothing until setupAdapter has run.
 */
package com.synerel.vplus.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.adapter.ChatListAdapter;

public class ChatMessageList extends RelativeLayout {
    protected Context context;
    private ListView listView;
    /**
     * Package-visible so MessageListScrollListener can ask whether older messages exist and
     * request them.
     */
    ChatListAdapter adapter;
    /**
     * Re-entry flag owned by MessageListScrollListener.
     */
    boolean loadingMore = false;

    public ChatMessageList(Context context) {
        super(context);
        initViews(context);
    }

    public ChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ChatMessageList(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is dropped; inflation happens once through the two-argument constructor.
        this(context, attrs);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_chat_message_list, this);
        listView = (ListView) findViewById(R.id.listview);
    }

    /**
     * Only the first call creates the adapter; later calls do nothing. refreshAndScrollToBottom
     * runs while the adapter is set but before the scroll listener is attached.
     */
    public void setupAdapter() {
        if (adapter == null) {
            adapter = new ChatListAdapter(context, listView);
            listView.setAdapter(adapter);
            refreshAndScrollToBottom();
            listView.setOnScrollListener(new MessageListScrollListener(this));
        }
    }

    public void refresh() {
        if (adapter != null) {
            adapter.requestRefresh();
        }
    }

    public void refreshAndScrollToBottom() {
        if (adapter != null) {
            adapter.scheduleScrollToBottom();
        }
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Must be called after setupAdapter; an earlier call is dropped and not replayed later.
     */
    public void setItemClickListener(MessageItemClickListener listener) {
        if (this.adapter != null) {
            this.adapter.setRowListener(listener);
        }
    }
}
