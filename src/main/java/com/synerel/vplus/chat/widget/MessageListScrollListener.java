/*
 * Loads older chat messages when the user stops scrolling near the top. onScroll caches the latest
 * positions, and onScrollStateChanged acts on them once scrolling is idle.
 */
package com.synerel.vplus.chat.widget;

import android.widget.AbsListView;

class MessageListScrollListener implements AbsListView.OnScrollListener {
    final ChatMessageList messageList;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;

    MessageListScrollListener(ChatMessageList messageList) {
        this.messageList = messageList;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {

            // All four must hold: the list is longer than the screen, the first visible row index
            // is 0 to 2, the adapter reports more, and no load is running. Example: with 40 rows
            // and 10 visible, first at 2 triggers a load; first at 3 does not.
            if (this.totalItemCount > this.visibleItemCount && this.firstVisibleItem < 3 && messageList.adapter.hasMore() && !messageList
                    .loadingMore) {
                // Set and cleared around one synchronous call, so it only blocks re-entry during
                // requestLoadOlder.
                messageList.loadingMore = true;
                messageList.adapter.requestLoadOlder();
                messageList.loadingMore = false;
            }
        }
    }
}
