/*
 * Immutable upload progress event, matched to a stored message by its local id rather than the
 * server id.
 */
package com.synerel.vplus.chat.event;

/**
 * Upload progress: messageId is the local message id, progress the percent.
 */
public class ChatMsgSendProgressEvent {
    public final long messageId;
    public final int progress;

    public ChatMsgSendProgressEvent(long messageId, int progress) {
        this.messageId = messageId;
        this.progress = progress;
    }
}
