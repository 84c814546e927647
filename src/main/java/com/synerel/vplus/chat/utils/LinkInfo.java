/*
 * Holds one parsed anchor tag: its clickable span, its display text, and the tag's start and end
 * offsets in the original text.
 */
package com.synerel.vplus.chat.utils;

class LinkInfo {

    final LinkSpan span;
    final CharSequence text;
    final int start;
    final int end;

    LinkInfo(String url, CharSequence text, int start, int end) {
        this.span = new LinkSpan(url);
        this.text = text;
        this.start = start;
        this.end = end;
    }

}
