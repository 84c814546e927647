/*
 * Handles the server reply for one assistant. On success it saves the record, broadcasts
 * AssistantInfoUpdatedEvent, then calls the optional AssistantCallback with the saved record. On
 * error it only logs and reports null.
 */
package com.synerel.vplus.chat.utils;

import android.util.Log;

import com.synerel.vplus.chat.event.AssistantInfoUpdatedEvent;
import com.synerel.vplus.chat.model.ChatUser;
import com.synerel.vplus.http.JsonCallback;
import com.synerel.vplus.dao.DbAssistant;

/**
 * Server reply for one assistant. It is saved before the callback runs.
 */
final class AssistantInfoCallback extends JsonCallback<ChatUser> {

    final long assistantId;
    final AssistantCallback callback;

    AssistantInfoCallback(Class cls, long assistantId, AssistantCallback callback) {
        super(cls);
        this.assistantId = assistantId;
        this.callback = callback;
    }

    @Override
    protected void onError(String url, int code, String msg) {
        Log.e("AssistantUtils", "get assistant info error: " + msg);
        // Nothing is saved on error, and the callback, if any, receives null.
        if (callback != null) {
            callback.onLoaded(null);
        }
    }

    @Override
    protected void onSuccess(String requestUrl, ChatUser data) {
        // Saving comes first, so the event and the callback both carry the stored record, not the
        // raw reply.
        DbAssistant saved = AssistantUtils.saveAssistantInfo(assistantId, data);
        org.greenrobot.eventbus.EventBus.getDefault().post(new AssistantInfoUpdatedEvent(saved));

        // The event goes out before this callback, so subscribers can see the update first.
        if (callback != null) {
            callback.onLoaded(saved);
        }
    }

}
