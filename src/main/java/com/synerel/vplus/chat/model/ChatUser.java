/*
 * Reply body read by AssistantInfoCallback and passed to AssistantUtils.saveAssistantInfo.
 */
package com.synerel.vplus.chat.model;

/**
 * Assistant info returned by the customer service URL.
 */
public class ChatUser {
    public String nickName;
    public String avatar;
}
