/*
 * ChatMsgStore stores these by ordinal, so reordering the constants changes what saved rows mean.
 */
package com.synerel.vplus.chat.model;

public enum MessageStatus {
    CREATE, SENDING, SENT, SEND_FAIL, RECEIVING, RECEIVE_FAIL
}
