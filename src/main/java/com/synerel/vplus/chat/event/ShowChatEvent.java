package com.synerel.vplus.chat.event;

/**
 * Sticky marker: the chat should open once Home has loaded.
 */
public class ShowChatEvent {
}
