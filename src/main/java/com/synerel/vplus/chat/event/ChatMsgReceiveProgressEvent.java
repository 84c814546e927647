/*
 * Receive progress event. Unlike the other events, its fields aren't final, so they can change
 * after it is built.
 */
package com.synerel.vplus.chat.event;

/**
 * Receive progress: msgId is the server message id, progress the percent.
 */
public class ChatMsgReceiveProgressEvent {
    public long msgId;
    public int progress;

    public ChatMsgReceiveProgressEvent(long msgId, int progress) {
        this.msgId = msgId;
        this.progress = progress;
    }
}
