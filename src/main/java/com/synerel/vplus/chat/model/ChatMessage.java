/*
 * In-memory form of one chat message, written and read through ChatMsgStore. trySave inserts it
 * and records the generated key. viewTypeOf picks the list row layout from the type and the
 * sender. Video, Link and Event messages are never displayable, which matches the store's load
 * filter.
 */
package com.synerel.vplus.chat.model;

import android.util.Log;

import com.synerel.vplus.chat.store.ChatMsgStore;
import com.synerel.vplus.common.JsonUtils;

/**
 * One chat message as stored in DB_CHAT_MSG. id is 0 until saved.
 */
public class ChatMessage {
    /**
     * Local row key. ChatMsgStore.update inserts instead of updating while it is 0.
     */
    public long id;
    public long msgId;
    public long memberId;
    public long assistantId;
    public SenderType sender;
    public MessageType type;
    public String content;
    /**
     * Milliseconds since the epoch, stored as a Date.
     */
    public long timestamp;
    /**
     * True once a received voice is played; until then it shows the unread dot. Stored as UNREAD,
     * negated.
     */
    public boolean read;
    public boolean sent;
    public MessageStatus status;
    /**
     * Not stored, so messages loaded from the store have 0.
     */
    public int progress;
    public int voiceLength;
    public String url;
    public String localPath;
    public String thumbPath;

    /**
     * Inserts the message and sets id; false if the insert failed.
     */
    public boolean trySave() {
        try {
            id = ChatMsgStore.insert(this);
            return true;
        } catch (Exception e) {
            Log.e("ChatMessage", "save message error", e);
            return false;
        }
    }

    public boolean isDisplayable() {
        return type != MessageType.Event && type != MessageType.Link && type != MessageType.Video;
    }

    public boolean isFromMember() {
        return sender == SenderType.Member;
    }

    /**
     * List view type 0..13: own and received rows differ; 11 is the weather template.
     */
    public static int viewTypeOf(ChatMessage message) {
        if (message == null) {
            return 0;
        }
        int side = message.isFromMember() ? 0 : 1;
        // message.type must be set, because a switch on a null enum throws. Example: a received
        // Image gives side 1, so 2 + 1 = 3. Articles gives 8 on both sides. A template that parses
        // to null gives 9.
        switch (message.type) {
            case Text:
                return side;
            case Image:
                return 2 + side;
            case Audio:
                return 4 + side;
            case Location:
                return 6 + side;
            case Articles:
                return 8;
            case Template:
                TemplateContent template = JsonUtils.fromJson(message.content, TemplateContent.class);
                return template != null && template.templateId == 11006 ? 11 : 9;
            default:
                return 12;
        }
    }
}
