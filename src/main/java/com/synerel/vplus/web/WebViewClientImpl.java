/*
 * Routes every navigation request from the WebView to WebViewActivity.handleUrlLoading; a true
 * result stops the WebView from loading that URL itself.
 */
package com.synerel.vplus.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientImpl extends WebViewClient {
    final WebViewActivity activity;

    WebViewClientImpl(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return activity.handleUrlLoading(webView, url);
    }
}
