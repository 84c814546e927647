/*
 * Stored by ordinal. Video, Link and Event are excluded when messages are loaded.
 */
package com.synerel.vplus.chat.model;

public enum MessageType {
    Text, Image, Audio, Video, Link, Location, Articles, Template, Event
}
