package com.synerel.vplus.chat.event;

/**
 * Asks the open chat list to reload from the store.
 */
public class RefreshChatMsgListEvent {
}
