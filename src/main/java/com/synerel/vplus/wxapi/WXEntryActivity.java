/*
 * Receives callbacks from the IWXAPI obtained through WeChatHelper. onCreate and onNewIntent both
 * hand the current intent to handleIntent, which calls back onResp. Only auth responses are
 * handled: the activity finishes at once and shows a toast for denial or unknown errors. On
 * success it passes the auth code to WeChatHelper.loginWithCode, but only when the returned state
 * matches WeChatHelper.getState().
 */
package com.synerel.vplus.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.synerel.vplus.R;
import com.synerel.vplus.commonui.ToastHelper;
import com.synerel.vplus.login.WeChatHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	IWXAPI api;

	/**
	 * finish() only schedules closing, so the rest still runs; ok stays false on cancel, denial,
	 * other errors, a state mismatch or a failed cast, and resetPaying receives its negation.
	 */
	private void handleResponse(BaseResp response) {
		finish();
		boolean ok = false;
		switch (response.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				ToastHelper.show(R.string.cert_no_auth);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				break;
			case BaseResp.ErrCode.ERR_OK:
				try {
					SendAuth.Resp sendResp = (SendAuth.Resp) response;
					if (isStateValid(sendResp.state)) {
						WeChatHelper.loginWithCode(sendResp.code);
						ok = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				ToastHelper.show(R.string.custom_errors);
				break;
		}
		WeChatHelper.resetPaying(!ok);
	}

	/**
	 * TextUtils.equals treats two nulls as equal and a null against a non-null value as unequal.
	 */
	private boolean isStateValid(String state) {
		return TextUtils.equals(state, WeChatHelper.getState());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WeChatHelper.getApi(this);
		api.handleIntent(getIntent(), this);
	}

	/**
	 * setIntent keeps getIntent() pointing at the newest delivery when the activity is reused.
	 */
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
			Log.e("WXEntryActivity", "response == null");
		} else if (response.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			handleResponse(response);
		}

	}
}
