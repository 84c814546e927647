/*
 * Receives the EMClient login result and relays it to the caller's ChatLoginCallback on the UI
 * thread, through LoginErrorRunnable or LoginSuccessRunnable. userName is kept for the success
 * statistic.
 */
package com.synerel.vplus.chat;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.synerel.vplus.common.ThreadUtils;

class LoginCallback implements EMCallBack {

    final ChatApi chatApi;
    final ChatLoginCallback callback;
    final String userName;

    LoginCallback(ChatApi chatApi, ChatLoginCallback callback, String userName) {
        this.chatApi = chatApi;
        this.callback = callback;
        this.userName = userName;
    }

    @Override
    public void onError(int code, String message) {
        // Resets the stored user id, so getLoginUserId reads 0, as it does after logout.
        chatApi.loginUserId = 0;
        Log.w("ChatApi", "login im fail: " + code + ":" + message);
        // Hands the result to the UI thread so the caller's callback runs there.
        ThreadUtils.runOnUiThread(new LoginErrorRunnable(this, code, message));
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onSuccess() {
        Log.i("ChatApi", "login im success");
        ThreadUtils.runOnUiThread(new LoginSuccessRunnable(this));
    }

}
