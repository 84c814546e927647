package com.synerel.vplus.chat.row;

import com.synerel.vplus.chat.utils.AssistantUtils;
import com.synerel.vplus.dao.DbAssistant;

class RefreshStatusRunnable implements Runnable {
    final ChatRowView row;
    final DbAssistant message;

    RefreshStatusRunnable(ChatRowView chatRowView, DbAssistant message) {
        this.row = chatRowView;
        this.message = message;
    }

    @Override
    public void run() {
        // Runs on the UI thread and applies the updated assistant record to this row.
        AssistantUtils.showAssistant(message, row);
    }
}
