/*
 * Parses a JSON reply of code, msg and data into an ApiResult. When the code is 200, it converts
 * data to the given class and hands it to onSuccess; otherwise it sends the code and message to
 * onError. Errors are logged and sent to StatHelper with a URL whose token and timestamp values
 * are blanked. An expired-login code also forces a logout.
 */
package com.synerel.vplus.http;

import android.net.Uri;
import android.util.Log;

import com.synerel.vplus.common.JsonUtils;
import com.synerel.vplus.common.StatHelper;
import com.synerel.vplus.login.LoginManager;

import java.util.Set;

import okhttp3.Response;

import org.json.JSONObject;

public class JsonCallback<T> extends BaseCallback<T> {

    /**
     * The class JsonUtils converts the data field into.
     */
    private final Class<T> type;

    protected JsonCallback(final Class<T> type) {
        this.type = type;
    }

    /**
     * remove some query params
     */
    private static String cleanUrl(String key) {
        // Rebuilds the URL with token and timestamp emptied, so /a?token=x&id=3 becomes
        // /a?token=&id=3. Each name is added once, with its first value. On a parse error the key
        // is kept unchanged, except that null becomes the text null.
        try {
            Uri uri = Uri.parse(key);
            Uri.Builder uriBuilder = uri.buildUpon().clearQuery();
            Set<String> names = uri.getQueryParameterNames();
            for (String name : names) {
                String value;
                if ("token".equals(name) || "timestamp".equals(name)) {
                    value = "";
                } else {
                    value = uri.getQueryParameter(name);
                }
                uriBuilder.appendQueryParameter(name, value);
            }
            key = uriBuilder.build().toString();
        } catch (Exception e) {
            Log.e("HttpJsonCallback",  "bad url:" + key, e);
            if (key == null) {
                key = "null";
            }
        }

        return key;
    }

    private ApiResult<T> parseResponse(String key, Response response) {
        ApiResult<T> result = new ApiResult<>();
        try {
            String json = response.body().string();
            // A body not starting with { is handled like a parse error: code -1 and a report, but
            // no exception.
            if (!json.startsWith("{")) {
                result.code = -1;
                result.message = "数据错误";
                reportError("bad json", key, response.code(), null);
                return result;
            }
            JSONObject object = new JSONObject(json);
            // A missing code reads as 0 and a missing msg as empty. data is converted only when
            // code is 200, so it stays null otherwise.
            result.code = object.optInt("code");
            result.message = object.optString("msg");
            if (result.code == 200) {
                result.data = JsonUtils.fromJson(object.optString("data"), type);
            }
        } catch (Exception e) {
            Log.e("HttpJsonCallback", "response parse error", e);
            result.code = -1;
            result.message = "数据错误";
            reportError("response parse error: " + e.getMessage(), key, response.code(), null);
        } finally {
            try {
                // The body is closed on every path, and errors from closing it are ignored.
                response.body().close();
            } catch (Exception e) {
            }
        }
        return result;
    }

    @Override
    protected void reportError(String message, String key, int code, Integer apiCode) {
        StringBuilder sb = new StringBuilder();
        sb.append("api error: ").append(message)
                .append(" ").append(code);
        if (apiCode != null) {
            sb.append(" code=").append(apiCode);
        }

        key = cleanUrl(key);
        sb.append(" ").append(key);
        String toStat = sb.toString();
        Log.e("HttpJsonCallback", toStat);
        StatHelper.reportError(toStat);
    }

    @Override
    protected void onResponse(String key, Response response) {
        // The HTTP status is not checked here; only the code inside the JSON decides success.
        ApiResult<T> result = parseResponse(key, response);
        if (result.code == 200) {
            notifySuccess(key, result.data);
        } else {
            //use default handler
            notifyError(key, result.code, result.message);
            // notifyError has already reported once without the API code. The branches below add a
            // second report that carries it, except for -1, already reported during parsing, and
            // 400005, which logs the user out.
            if (result.code == 400005) { //服务端登录token expire
                LoginManager.forceLogout();
            } else if (result.code == -1) {  //data error by parse response error
            } else {
                reportError(result.message, key, response.code(), result.code);
            }
        }

    }

}
