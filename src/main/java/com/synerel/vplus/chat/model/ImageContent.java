/*
 * Plain public fields, filled from a message's content JSON.
 */
package com.synerel.vplus.chat.model;

/**
 * {"url"} payload of image and audio messages ({"url","length"} for audio).
 */
public class ImageContent {
    public String url;
    /** Seconds, for audio. */
    public int length;
}
