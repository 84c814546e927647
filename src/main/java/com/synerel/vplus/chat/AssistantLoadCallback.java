/*
 * Receives the result of the assistant lookup that ChatMsgNotifier starts for an assistant's
 * message. Whether or not an assistant came back, it queues a ShowNotificationTask on the UI
 * thread. It passes itself to the task, so the task can reach the stored notifier and message.
 */
package com.synerel.vplus.chat;

import android.util.Log;

import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.utils.AssistantCallback;
import com.synerel.vplus.common.ThreadUtils;
import com.synerel.vplus.dao.DbAssistant;

class AssistantLoadCallback implements AssistantCallback {
    final ChatMsgNotifier notifier;
    final ChatMessage message;

    AssistantLoadCallback(ChatMsgNotifier notifier, ChatMessage message) {
        this.notifier = notifier;
        this.message = message;
    }

    @Override
    public void onLoaded(DbAssistant assistant) {
        // A failed load still goes on, so a missing assistant never stops the notification from
        // being shown.
        if (assistant == null) {
            Log.e("ChatMsgNotifier", "load assistant " + message.assistantId + " failure, sendNotification without nickname");
        }
        ThreadUtils.runOnUiThread(new ShowNotificationTask(this));
    }
}
