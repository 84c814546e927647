/*
 * Builds a CLEAR_TOP intent for ChatActivity. The setters add the extras
 * ChatFragment.handleArguments reads, skip null or empty values, and can be chained before start.
 */
package com.synerel.vplus.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class ChatIntentBuilder {

    private Intent intent;
    private final Context context;

    ChatIntentBuilder(Context context) {
        this.context = context;
        this.intent = new Intent(context, ChatActivity.class);
        // CLEAR_TOP clears activities above an existing ChatActivity instead of stacking another
        // copy.
        this.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public ChatIntentBuilder setClickEventKey(String key) {
        if(!TextUtils.isEmpty(key)) {
            intent.putExtra("clickEventKey", key);
        }
        return this;
    }

    public void start() {
        context.startActivity(intent);
    }

    public ChatIntentBuilder setSendText(String text) {
        if(!TextUtils.isEmpty(text)) {
            intent.putExtra("sendText", text);
        }
        return this;
    }

}
