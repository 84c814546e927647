/*
 * Stored by ordinal. Member marks the user's own messages, which take the own-side row types.
 */
package com.synerel.vplus.chat.model;

public enum SenderType {
    System, Assistant, Member
}
