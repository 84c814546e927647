// Stand-in for the WeChat app: answers sign-in with a code for a local test account and pay as unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public class StandInWXAPI implements IWXAPI {
    private static final String KEY = "wxstandin.";
    private static boolean paid;

    private final Context context;

    StandInWXAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setPaidForTest(boolean paid) {
        StandInWXAPI.paid = paid;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String pkg = context.getPackageName();
        if (req instanceof SendAuth.Req) {
            intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
                    .putExtra(KEY + "type", ConstantsAPI.COMMAND_SENDAUTH)
                    .putExtra(KEY + "errCode", BaseResp.ErrCode.ERR_OK)
                    .putExtra(KEY + "state", ((SendAuth.Req) req).state)
                    .putExtra(KEY + "code", openId() + "." + UUID.randomUUID().toString().replace("-", ""));
        } else if (req instanceof PayReq) {
            intent.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                    .putExtra(KEY + "type", ConstantsAPI.COMMAND_PAY_BY_WX)
                    .putExtra(KEY + "prepayId", ((PayReq) req).prepayId);
        } else {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    private String openId() {
        SharedPreferences prefs = context.getSharedPreferences("wechat_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("openid", null);
        if (id == null) {
            id = "o" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openid", id).apply();
        }
        return id;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(KEY + "type")) {
            return false;
        }
        BaseResp resp;
        if (intent.getIntExtra(KEY + "type", 0) == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(KEY + "code");
            auth.state = intent.getStringExtra(KEY + "state");
            auth.errCode = intent.getIntExtra(KEY + "errCode", BaseResp.ErrCode.ERR_COMM);
            resp = auth;
        } else {
            PayResp pay = new PayResp();
            pay.prepayId = intent.getStringExtra(KEY + "prepayId");
            pay.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM;
            resp = pay;
        }
        handler.onResp(resp);
        return true;
    }
}
