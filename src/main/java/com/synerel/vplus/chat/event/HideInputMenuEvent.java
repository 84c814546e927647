/*
 * GalleryClickListener posts this with animate set to false just before opening the gallery.
 */
package com.synerel.vplus.chat.event;

/**
 * Asks the chat screen to hide the input panel, animated when animate is true.
 */
public class HideInputMenuEvent {
    public final boolean animate;

    public HideInputMenuEvent(boolean animate) {
        this.animate = animate;
    }
}
