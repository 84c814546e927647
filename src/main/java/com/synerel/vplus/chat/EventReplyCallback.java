/*
 * Reply handler that passes its class to JsonCallback and overrides nothing, so parsing and every
 * outcome follow JsonCallback.
 */
package com.synerel.vplus.chat;

import com.synerel.vplus.base.BaseEntity;
import com.synerel.vplus.http.JsonCallback;

/**
 * Parses the event reply as BaseEntity and adds no handling of its own.
 */
final class EventReplyCallback extends JsonCallback<BaseEntity> {

    EventReplyCallback(Class<BaseEntity> clazz) {
        super(clazz);
    }
}
