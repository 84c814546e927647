/*
 * Bridges page events from the WebView to WebViewActivity: loading progress drives its progress
 * bar, the page title becomes its header text, and JavaScript alerts become toasts.
 */
package com.synerel.vplus.web;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.synerel.vplus.commonui.ToastHelper;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    /**
     * Cancelling the result and returning true closes the alert without a dialog, so the page's
     * alert call returns at once.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        ToastHelper.show(message);
        result.cancel();
        return true;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar is hidden at 100 and shown for any lower value.
        activity.progressBar.setProgress(newProgress);
        activity.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.setTitleText(title);
    }

}
