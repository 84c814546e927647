/*
 * Clickable span that opens its url in WebViewActivity when tapped and colors the text with
 * ChatSmileUtils.highlightColor, which getSmiledText loads first. Because super is not called, the
 * text is drawn without the default underline.
 */
package com.synerel.vplus.chat.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.synerel.vplus.web.WebViewActivity;

class LinkSpan extends ClickableSpan {

    private final String url;

    LinkSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        WebViewActivity.createBuilder(view.getContext()).setUrl(url).launch();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ChatSmileUtils.highlightColor);
    }

}
