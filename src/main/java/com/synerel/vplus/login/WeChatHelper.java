/*
 * Static bridge to the WeChat SDK for login and payment, built on one lazily created IWXAPI.
 * Payment runs payOrder, then the server call, then PayCallback, then sendPayRequest. For login,
 * sendAuthRequest asks WeChat for authorization, and loginWithCode separately posts an auth code
 * handled by LoginCallback. A successful send of either request calls setPaying, which shows
 * loading on the top activity and sets its dismissOnStart flag until resetPaying clears it. The
 * random state of the latest auth request is kept statically and exposed through getState.
 */
package com.synerel.vplus.login;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.synerel.vplus.MyApplication;
import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseActivity;
import com.synerel.vplus.commonui.ToastHelper;
import com.synerel.vplus.common.ClipboardUtil;
import com.synerel.vplus.common.EnvConfig;
import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.http.HttpRequest;
import com.synerel.vplus.login.profile.UserProfile;
import com.synerel.vplus.pay.PayRequest;

public class WeChatHelper {
    /**
     * Created on the first getApi call and then reused; isWeChatAvailable reads it directly after
     * forcing creation.
     */
    private static IWXAPI api;
    /**
     * Last value produced by generateState; null until the first auth request.
     */
    private static String state;
    private static final String appId = EnvConfig.WX_APP_ID;

    public static IWXAPI getApi(Context context) {
        if (api == null) {
            // The first caller's context is the one given to the SDK; later contexts are ignored.
            api = WXAPIFactory.createWXAPI(context, appId);
        }
        return api;
    }

    public static String getState() {
        return state;
    }

    public static void payOrder(String orderId) {
        BaseActivity top = BaseActivity.getTopActivity();
        // Does nothing without a top activity or with an empty orderId.
        if (top != null && !TextUtils.isEmpty(orderId)) {
            if (!isWeChatAvailable(top)) {
                ToastHelper.show(R.string.not_support_pay);
            } else {
                top.showLoading();
                HttpRequest.post(UrlConfig.WEIXIN_PAY_URL)
                        .setTag(top.getActivityId())
                        .addParam("orderId", orderId)
                        .execute(new PayCallback(PayRequest.class, top));
            }
        }
    }

    public static void resetPaying(boolean dismissLoading) {
        BaseActivity top = BaseActivity.getTopActivity();
        if (top != null) {
            // Undoes setPaying's flag; pass true to also hide the loading view now.
            top.dismissOnStart = false;
            if (dismissLoading) {
                top.hideLoading();
            }
        }
    }

    public static boolean sendPayRequest(PayRequest data) {
        Context context = MyApplication.getContext();
        // The app is registered before every send, which also creates the API if needed.
        registerApp(context);
        PayReq req = new PayReq();
        req.appId = appId;
        // appId and partnerId come from configuration, and the other fields are copied from the
        // server reply. data must therefore be non-null, which PayCallback checks before calling.
        req.partnerId = EnvConfig.SECONDARY_APP_ID;
        req.packageValue = data.packageValue;
        req.prepayId = data.prepayId;
        req.nonceStr = data.nonceStr;
        req.timeStamp = data.timeStamp;
        req.sign = data.sign;
        boolean sent = getApi(context).sendReq(req);
        // On false the user gets an error toast, and the caller stays responsible for hiding
        // loading, as PayCallback does.
        if (sent) {
            setPaying();
        } else {
            ToastHelper.show(R.string.error_page_hint);
        }
        return sent;
    }

    public static void registerApp(Context context) {
        getApi(context).registerApp(appId);
    }

    public static void loginWithCode(String code) {
        // A null code or no top activity means nothing is sent.
        if (code != null) {
            BaseActivity top = BaseActivity.getTopActivity();
            if (top != null) {
                top.showLoading();
                HttpRequest.post(UrlConfig.WX_LOGIN_URL)
                        .setTag(top.getActivityId())
                        .addParam("code", code)
                        .execute(new LoginCallback(UserProfile.class, top));
            }
        }
    }

    public static boolean sendAuthRequest() {
        Context context = MyApplication.getContext();
        registerApp(context);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Each call stores a fresh 8-character random string in state and sends the same value.
        req.state = generateState();
        boolean sent = getApi(context).sendReq(req);
        if (sent) {
            // Auth uses the same loading marker as payment.
            setPaying();
        } else {
            ToastHelper.show(R.string.error_page_hint);
        }
        return sent;
    }

    private static String generateState() {
        state = ClipboardUtil.randomString(8);
        return state;
    }

    public static boolean isWeChatAvailable(Context context) {
        // Called only so that api is set before the next line reads the field.
        getApi(context);
        // Both must hold: WeChat is installed and its API is supported.
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    private static void setPaying() {
        BaseActivity top = BaseActivity.getTopActivity();
        if (top != null) {
            // The flag is set before showLoading; resetPaying clears it again.
            top.dismissOnStart = true;
            top.showLoading();
        }
    }
}
