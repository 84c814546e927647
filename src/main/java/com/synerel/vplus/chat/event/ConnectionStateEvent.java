package com.synerel.vplus.chat.event;

/**
 * Asks the chat screen to hide the input panel; connected says whether to animate.
 */
public class ConnectionStateEvent {
    public final boolean connected;

    public ConnectionStateEvent(boolean connected) {
        this.connected = connected;
    }
}
