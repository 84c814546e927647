/*
 * Event posted by ChatMsgStore.update after each save or update, carrying the local row id.
 */
package com.synerel.vplus.chat.event;

/**
 * The message with local id messageId changed.
 */
public class ChatMsgChangedEvent {
    public final long messageId;

    public ChatMsgChangedEvent(long messageId) {
        this.messageId = messageId;
    }
}
