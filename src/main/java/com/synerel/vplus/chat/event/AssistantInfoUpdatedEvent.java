/*
 * Event holding a saved assistant record. The constructor reads its id at once, so assistant must
 * not be null.
 */
package com.synerel.vplus.chat.event;

import com.synerel.vplus.dao.DbAssistant;

/**
 * An assistant's info was loaded; assistantId is its id.
 */
public class AssistantInfoUpdatedEvent {
    public final DbAssistant assistant;
    public final long assistantId;

    public AssistantInfoUpdatedEvent(DbAssistant assistant) {
        this.assistant = assistant;
        this.assistantId = assistant.getId();
    }
}
