/*
 * Receives payment callbacks from the IWXAPI. onCreate and onNewIntent hand the intent to
 * handleIntent, and onResp processes only pay responses. Success shows a toast and posts a
 * PayCallback on EventBus, which WebViewActivity answers by reloading its page. A cancel is
 * silent, and any other code shows an error toast.
 */
package com.synerel.vplus.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.synerel.vplus.R;
import com.synerel.vplus.commonui.ToastHelper;
import com.synerel.vplus.login.WeChatHelper;
import com.synerel.vplus.pay.callback.PayCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付 回调Activity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	IWXAPI api;

	/**
	 * Finishes first, then reports the result. Unlike the login callback, it always passes true to
	 * resetPaying, whatever the result code.
	 */
	private void handleResponse(BaseResp response) {
		finish();
		switch (response.errCode) {
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				break;
			case BaseResp.ErrCode.ERR_OK:
				ToastHelper.show(R.string.pay_pay_success);
				EventBus.getDefault().post(new PayCallback());
				break;
			default:
				ToastHelper.show(R.string.pay_pay_error);
				break;
		}
		WeChatHelper.resetPaying(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WeChatHelper.getApi(this);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp response) {
		if (response == null) {
			Log.e("WXPayEntryActivity", "response == null");
		} else if (response.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			handleResponse(response);
		}

	}
}
