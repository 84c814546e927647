/*
 * Runs the chat list's loading and scrolling on the handler's thread, chosen by message code: 0
 * reloads, 1 selects the last row, 2 loads another page at the top, and 3 selects arg1 at pixel
 * offset arg2. It changes the adapter's shared messages list directly and then calls
 * notifyDataSetChanged. The first load of either code 0 or 2 is a page of 20; later code 2 pages
 * hold 30.
 */
package com.synerel.vplus.chat.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.store.ChatMsgStore;

import java.util.List;

class ChatMessageHandler extends Handler {
    final ChatListAdapter adapter;
    /**
     * False until the first page has loaded; while false, both code 0 and code 2 do that first
     * load of 20 instead of their usual work.
     */
    boolean initialLoaded = false;

    ChatMessageHandler(ChatListAdapter chatListAdapter) {
        adapter = chatListAdapter;
    }

    private void loadMessages() {
        if (!initialLoaded) {
            loadMessagesPage(20);
            initialLoaded = true;
        } else {
            // Passes one less than the first row's id (first id 40 gives 39), or null when the
            // list is empty, and then replaces the whole list with the result.
            Long startId = adapter.messages.size() > 0 ? Long.valueOf(adapter.messages.get(0).id - 1L) : null;
            List<ChatMessage> msgs = ChatMsgStore.loadMessagesAsc(startId);

            adapter.messages.clear();
            adapter.messages.addAll(msgs);
        }
        // Runs after every reload and first load, but not after the extra pages loaded by code 2.
        ChatMsgStore.markAllAsRead();
        adapter.notifyDataSetChanged();
    }

    private void loadMessagesPage(int pageSize) {
        // Passes the first row's id, or null on the very first load.
        Long startId = adapter.messages.size() > 0 ? Long.valueOf(adapter.messages.get(0).id) : null;
        List<ChatMessage> msgs = ChatMsgStore.loadMessagesDesc(pageSize, startId);

        if (msgs.size() > 0) {
            int previousCount = adapter.messages.size();
            for (ChatMessage m : msgs) {
                // Inserting each item at index 0 reverses the returned order: results a, b, c end
                // up as c, b, a ahead of the old rows.
                adapter.messages.add(0, m);
            }

            if (previousCount > 0) {
                // Captures the first visible row and its pixel offset before notifying, then
                // restores them shifted by the number inserted: row 3 with 30 new rows becomes row
                // 33 at the same offset, so the view does not jump.
                int firstPos = adapter.listView.getFirstVisiblePosition();
                View firstView = adapter.listView.getChildAt(0);
                int topOfFirst = (firstView == null ? 0 : firstView.getTop());
                adapter.notifyDataSetChanged();
                adapter.listView.setSelectionFromTop(firstPos + msgs.size(), topOfFirst);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty page is the only place hasMore becomes false.
            adapter.hasMore = false;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // scroll to the last message
                if (adapter.messages.size() > 0) {
                    adapter.listView.setSelection(adapter.messages.size() - 1);
                }
                break;
            }
            case 2: {
                if (!initialLoaded) {
                    loadMessages();
                } else {
                    loadMessagesPage(30);
                }
                break;
            }
            case 0: {
                loadMessages();
                break;
            }
            case 3: {
                int index = msg.arg1;
                adapter.listView.setSelectionFromTop(index, msg.arg2);
                break;
            }
        }
    }
}
