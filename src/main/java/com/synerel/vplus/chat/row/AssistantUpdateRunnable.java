/*
 * Deferred task that hands a fixed assistant record to AssistantUtils.showAssistant for one row.
 * Both are captured when the task is built, so a later rebind of the row doesn't change which
 * assistant is applied.
 */
package com.synerel.vplus.chat.row;

import com.synerel.vplus.chat.utils.AssistantUtils;
import com.synerel.vplus.dao.DbAssistant;

class AssistantUpdateRunnable implements Runnable {
    final ChatRowView row;
    final DbAssistant assistant;

    AssistantUpdateRunnable(ChatRowView chatRowView, DbAssistant assistant) {
        this.row = chatRowView;
        this.assistant = assistant;
    }

    @Override
    public void run() {
        // Runs on the UI thread and applies the updated assistant record to this row.
        AssistantUtils.showAssistant(assistant, row);
    }
}
