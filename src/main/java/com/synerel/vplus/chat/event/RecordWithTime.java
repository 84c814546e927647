package com.synerel.vplus.chat.event;

import com.synerel.vplus.dao.DbAssistant;

/**
 * An assistant's info was loaded; timestamp is the assistant id.
 */
public class RecordWithTime {
    public final DbAssistant assistant;
    public final long timestamp;

    public RecordWithTime(DbAssistant assistant) {
        this.assistant = assistant;
        this.timestamp = assistant.getId();
    }
}
