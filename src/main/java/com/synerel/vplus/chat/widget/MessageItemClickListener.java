/*
 * Receives the ChatMessage of a tapped row once installed through setItemClickListener.
 */
package com.synerel.vplus.chat.widget;

import com.synerel.vplus.chat.model.ChatMessage;

public interface MessageItemClickListener {
    void onItemClick(ChatMessage message);
}
