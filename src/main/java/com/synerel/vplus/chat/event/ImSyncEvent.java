package com.synerel.vplus.chat.event;

/**
 * Asks ReceiveService to sync the IM login with the session.
 */
public class ImSyncEvent {
}
