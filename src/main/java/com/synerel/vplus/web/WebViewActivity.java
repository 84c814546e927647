/*
 * Shows a web page in a WebView and intercepts some navigations. onCreate reads the url and title
 * extras, configures the WebView and attaches WebViewChromeClient, WebViewClientImpl and
 * TouchFocusListener, which call back into this activity's fields and methods. Each navigation
 * passes through handleUrlLoading, where dispatchUrl sends tel links to the dialer, chat links to
 * ChatActivity and pay links to WeChatHelper. The activity stays registered on EventBus from
 * onCreate to onDestroy, so a PayCallback reloads the page.
 */
package com.synerel.vplus.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.ChatActivity;
import com.synerel.vplus.common.ClipboardUtil;
import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.base.BaseSwipeActivity;
import com.synerel.vplus.login.WeChatHelper;
import com.synerel.vplus.pay.callback.PayCallback;
import com.synerel.vplus.session.UserManager;
import com.synerel.vplus.session.UserProfile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseSwipeActivity {
	/**
	 * The address from the url extra; handleUrlLoading compares each navigation against it.
	 */
	protected String url;
	protected WebView webView;
	protected TextView titleView;
	protected ProgressBar progressBar;

	/**
	 * Returns null both when the parameter is absent and when parsing throws, so callers need only
	 * a null check.
	 */
	private static String getQueryParam(String url, String name) {
		String value = null;
		try {
			value = Uri.parse(url).getQueryParameter(name);
		} catch (Exception e) {
		}
		return value;
	}

	public static String appendParams(String oldUrl, Map<String, String> params) {
		Uri uri = Uri.parse(oldUrl);
		Uri.Builder ub = uri.buildUpon();
		if (!params.isEmpty()) {
			Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				ub.appendQueryParameter(entry.getKey(), entry.getValue());
			}
		}
		return ub.build().toString();
	}

	public static WebViewBuilder createBuilder(Context context) {
		return new WebViewBuilder(context);
	}

	/**
	 * Checks the tel prefix, the chat scheme and the pay URL in that order and returns true once
	 * one matches, which tells the caller not to load the URL or start the activity; oldIntent
	 * only supplies fallback chat extras.
	 */
	static boolean dispatchUrl(Context context, String url, Intent oldIntent) {
		Uri uri = Uri.parse(url);
		boolean handled = false;
		if (url.startsWith("tel:")) {
			context.startActivity(new Intent(Intent.ACTION_DIAL, uri));
			handled = true;
		} else if (url.startsWith("vplus://chat")) {
			openChatFromUrl(context, url, oldIntent);
			handled = true;
		} else if (url.startsWith(UrlConfig.VPLUS_PAY_URL)) {
			WeChatHelper.payOrder(getQueryParam(url, "orderId"));
			handled = true;
		}
		return handled;
	}

	/**
	 * Appends memberId and token from the current session profile; e.g. memberId 42 adds
	 * memberId=42 plus the token, in HashMap iteration order.
	 */
	static String addAuthParams(String url) {
		Map<String, String> params = new HashMap<String, String>();
		UserProfile profile = UserManager.getInstance().getProfile();
		params.put("memberId", String.valueOf(profile.memberId));
		params.put("token", profile.token);
		return appendParams(url, params);
	}

	/**
	 * The eventKey and sendText query parameters take priority over the intent extras, and either
	 * value can end up null when both sources lack it.
	 */
	private static void openChatFromUrl(Context context, String url, Intent oldIntent) {
		String paramChatEventKey = getQueryParam(url, "eventKey");
		String paramSendText = getQueryParam(url, "sendText");
		// Fall back to the extras of the launching intent
		if (TextUtils.isEmpty(paramChatEventKey)) {
			paramChatEventKey = oldIntent.getStringExtra("chat_event_key");
		}
		if (TextUtils.isEmpty(paramSendText)) {
			paramSendText = oldIntent.getStringExtra("chat_event_text");
		}
		ChatActivity.openChatWindow(context).setClickEventKey(paramChatEventKey).setSendText(paramSendText).start();
	}

	private void setupWebView() {
		webView.setWebChromeClient(new WebViewChromeClient(this));
		webView.setWebViewClient(new WebViewClientImpl(this));
		webView.setOnTouchListener(new TouchFocusListener(this));
	}

	public void setTitleText(String title) {
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		else {
			titleView.setText(R.string.loading);
		}
	}

	/**
	 * Returning true stops the WebView from loading the URL on its own; the URL the activity was
	 * opened with is loaded explicitly here, and any other URL returns false so the WebView
	 * follows it normally.
	 */
	protected boolean handleUrlLoading(WebView webView, String url) {
		boolean handled = false;
		if (dispatchUrl(this, url, getIntent())) {
			handled = true;
		} else if (TextUtils.equals(this.url, url)) {
			webView.loadUrl(url);
			handled = true;
		}
		return handled;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		this.url = getIntent().getStringExtra("url");
		// Views must be found before settings and clients are applied, and the clients are
		// attached before loadUrl so the first load already reports progress and title.
		initViews();
		configureSettings();
		setupWebView();
		webView.loadUrl(url);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		// Any exception during teardown is only printed, so EventBus unregistration and
		// super.onDestroy still run.
		if (webView != null) {
			try {
				webView.stopLoading();
				webView.clearHistory();
				webView.clearFormData();
				webView.clearCache(true);
				webView.removeAllViews();
				webView.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through page history first and leaves the activity only when no earlier page
		// exists.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Delivered on the main thread, which WebView calls need; WXPayEntryActivity posts PayCallback
	 * after a successful payment.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPayResultEvent(PayCallback callback) {
		if (callback != null) {
			webView.reload();
		}
	}

	protected void initViews() {

		webView = (WebView) findViewById(R.id.webview);
		titleView = (TextView) findViewById(R.id.text_title);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		ImageView rightButton = (ImageView) findViewById(R.id.button_right);
		rightButton.setImageResource(R.drawable.icon_service_phone);

		String title = getIntent().getStringExtra("title");
		setTitleText(title);
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void configureSettings() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);//js
		settings.setLoadsImagesAutomatically(true);
		settings.setUseWideViewPort(true);
		settings.setDomStorageEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		settings.setLoadWithOverviewMode(true);
		settings.setSaveFormData(true);
		String ua = settings.getUserAgentString();
		String versionName = ClipboardUtil.getVersionName(this);
		// The appended marker and version name let loaded pages recognise this client.
		settings.setUserAgentString(ua + " vplus android " + versionName);

		CookieManager.getInstance().setAcceptCookie(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		}

	}
}
