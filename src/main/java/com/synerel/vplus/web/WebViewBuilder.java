/*
 * Collects extras into an Intent for WebViewActivity. setUrl stores the URL with memberId and
 * token already added. launch then lets dispatchUrl intercept tel, chat and pay URLs before it
 * starts the activity.
 */
package com.synerel.vplus.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class WebViewBuilder {
	private final Context context;
	private Intent intent;

	WebViewBuilder(Context context) {
		this.context = context;
		intent = new Intent(context, WebViewActivity.class);
	}

	/**
	 * url 会附加上登录参数
	 */
	public WebViewBuilder setUrl(String value) {
		intent.putExtra("url", WebViewActivity.addAuthParams(value));
		return this;
	}

	/**
	 * Does nothing when no url was set; the builder's own intent is passed along, so a
	 * chat_event_key set here reaches openChatFromUrl as the fallback.
	 */
	public void launch() {
		String url = intent.getStringExtra("url");
		if (!TextUtils.isEmpty(url)) {
			boolean handled = WebViewActivity.dispatchUrl(context, url, intent);
			if (!handled) {
				context.startActivity(intent);
			}
		}
	}

	public WebViewBuilder setTitle(String value) {
		intent.putExtra("title", value);
		return this;
	}

	/**
	 * 聊天事件Key
	 */
	public WebViewBuilder setChatEventKey(String value) {
		intent.putExtra("chat_event_key", value);
		return this;
	}


}
