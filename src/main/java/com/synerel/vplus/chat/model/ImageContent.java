package com.synerel.vplus.chat.model;

/**
 * {"url"} payload of image and audio messages.
 */
public class ImageContent {
    public String url;
}
