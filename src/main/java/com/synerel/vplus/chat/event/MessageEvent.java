/*
 * Immutable EventBus payload carrying one received ChatMessage to subscribers.
 */
package com.synerel.vplus.chat.event;

import com.synerel.vplus.chat.model.ChatMessage;

/**
 * A received message was dispatched.
 */
public class MessageEvent {
    public final ChatMessage message;

    public MessageEvent(ChatMessage message) {
        this.message = message;
    }
}
