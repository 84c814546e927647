/*
 * Builds and sends signed HTTP requests with OkHttp. The static get and post factories start a
 * fluent builder that collects query parameters, form fields, file parts, a tag and wrappers;
 * execute turns these into a Request and enqueues it on the shared client. buildRequest first adds
 * timestamp and, when the user is logged in, memberId and token to the query. It then signs the
 * merged query and body parameters into headers and builds the URL, headers and body in that
 * order. Build errors reach the handler as an error instead of being thrown, and building writes
 * into the instance's own query and header maps.
 */
package com.synerel.vplus.http;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.synerel.sdk.api.ApiSigner;
import com.synerel.vplus.common.ThreadUtils;
import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.session.UserManager;
import com.synerel.vplus.session.UserProfile;

import lib.net.wrap.core.util.WrapperUtil;
import lib.net.wrap.core.wrapper.BodyWrapper;
import lib.net.wrap.core.wrapper.client.ClientWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

public class HttpRequest {

    private OkHttpClient client;
    private Request.Builder requestBuilder; //okhttp request
    private BodyWrapper clientWrapper;
    private BodyWrapper bodyWrapper;

    //common
    private RequestMethod method;
    /**
     * Package-visible so ErrorRunnable can use it as the error key.
     */
    String url;
    /**
     * Filled by ApiSigner during signing, then applied as the request's whole header set.
     */
    private Map<String, String> headers = new HashMap<>();
    private Object tag;

    private String body;

    //upload form
    private List<FormPart> parts;

    //query key/value
    private Map<String, String> queryParams = new HashMap<>();
    //请求参数统一使用作为参数签名
    private Map<String, String> bodyParams;

    private boolean signEnabled = true;    //default is true, now not support timestamp without sign
    /**
     * One instance is shared by every request that is executed without a handler.
     */
    private static final Callback EMPTY_CALLBACK = new DefaultCallback();

    protected HttpRequest(RequestMethod method, String url) {
        requestBuilder = new Request.Builder();
        this.method = method;
        this.url = url;
    }

    public static HttpRequest get(String url) {
        return new HttpRequest(RequestMethod.GET, url);
    }

    public static HttpRequest post(String url) {
        return new HttpRequest(RequestMethod.POST, url);
    }

    /**
     * Merges the query and body parameters, with the body value winning on a duplicate key. It
     * then adds signPath and, if a raw body is set, signBody for ApiSigner to sign.
     */
    private Map<String, String> buildSignParams() {
        Map<String, String> requestParams = new HashMap<>();
        if (queryParams != null) {
            requestParams.putAll(queryParams);
        }
        if (bodyParams != null) {
            requestParams.putAll(bodyParams);
        }
        String signPath = url;
        if (signPath.startsWith(UrlConfig.getApiBaseUrl())) {
            signPath = signPath.substring(UrlConfig.getApiBaseUrl().length() + 1, signPath.length());
        }
        requestParams.put("signPath", signPath);
        if (!TextUtils.isEmpty(body)) {
            requestParams.put("signBody", body);
        }
        return requestParams;
    }

    /**
     * Returns the fixed key, prefixed with the session token when logged in, so signatures depend
     * on the user's token.
     */
    private String signKey() {
        String signKey = "YOUR_SIGN_SECRET";
        if (UserManager.getInstance().isLoggedIn()) {
            signKey = UserManager.getInstance().getProfile().token + signKey;
        }
        return signKey;
    }

    private Request buildRequest() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        //sign
        if (signEnabled) {
            // These are added before buildSignParams runs, so timestamp, memberId and token are
            // part of the signed parameters.
            addQuery("timestamp", String.valueOf(System.currentTimeMillis()));

            if (UserManager.getInstance().isLoggedIn()) {
                UserProfile userProfile = UserManager.getInstance().getProfile();
                addQuery("memberId", userProfile.memberId);
                addQuery("token", userProfile.token);
            }

            // ApiSigner writes into headers, which must happen before applyHeaders copies them
            // onto the builder.
            ApiSigner.addAuthorization(signKey(), buildSignParams(), headers);
        }
        // The local URL has the query appended and is what OkHttp sees; the field keeps the bare
        // URL, which ErrorRunnable uses as its key.
        String url = buildUrl();
        requestBuilder.url(url);
        if (tag != null) {
            requestBuilder.tag(tag);
        }
        //headers
        applyHeaders();
        Request request;
        // GET sends no body, so addParam and addPart values are not sent, though body params still
        // enter the signature.
        if (RequestMethod.GET == method) {
            request = requestBuilder.get().build();
        } else {
            RequestBody requestBody = buildBody();
            // POST and PUT with neither parts nor params fail here, while DELETE may go without a
            // body.
            if (requestBody == null && HttpMethod.requiresRequestBody(method.toString())) {
                throw new IllegalArgumentException(String.format("requestBody can not be null in method: %s",
                        method));
            }
            // The wrapper receives the finished multipart or form body just before it is attached.
            if (bodyWrapper != null) {
                requestBody = WrapperUtil.wrapBody(requestBody, bodyWrapper);
            }
            if (RequestMethod.POST == method) {
                request = requestBuilder.post(requestBody).build();
            } else if (RequestMethod.PUT == method) {
                request = requestBuilder.put(requestBody).build();
            } else if (RequestMethod.DELETE == method) {
                if (requestBody == null) {
                    request = requestBuilder.delete().build();
                } else {
                    request = requestBuilder.delete(requestBody).build();
                }
            } else {
                throw new IllegalArgumentException(String.format("not support method: %s", method));
            }
        }

        return request;
    }

    private String buildUrl() {
        // Each query entry is appended once; because the map is a HashMap, parameter order is not
        // fixed.
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        if (!queryParams.isEmpty()) {
            Set<Map.Entry<String, String>> entries = queryParams.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return uriBuilder.build().toString();
    }

    private void applyHeaders() {
        // Request.Builder.headers replaces any header set earlier on the builder with this full
        // set.
        if (headers != null && !headers.isEmpty()) {
            Headers.Builder builder = new Headers.Builder();
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                builder.add(entry.getKey(), entry.getValue());
            }
            requestBuilder.headers(builder.build());
        }
    }

    /**
     * Any file part makes the whole body multipart, with files first and body params as plain form
     * fields. Params alone give a URL-encoded form, and neither gives null.
     */
    private RequestBody buildBody() {
        RequestBody requestBody = null;
        if (parts != null) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            for (FormPart part : parts) {
                RequestBody fileBody = RequestBody.create(part.mediaType, part.file);
                multipartBuilder.addPart(Headers.of(
                        "Content-Disposition", "form-data; name=\"" + part.name + "\"; filename=\"" + "\""),
                        fileBody);

            }
            if (bodyParams != null) {
                Set<Map.Entry<String, String>> entries = bodyParams.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    multipartBuilder.addPart(
                            Headers.of("Content-Disposition", "form-data; name=\"" + entry.getKey()
                                    .replace("\\", "\\\\")
                                    .replaceAll("\"", "\\\"") + "\""),
                            RequestBody.create(null, entry.getValue()));
                }
            }

            requestBody = multipartBuilder.build();
        } else if (bodyParams != null) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            Set<Map.Entry<String, String>> entries = bodyParams.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                bodyBuilder.add(entry.getKey(), entry.getValue());
            }
            requestBody = bodyBuilder.build();
        }
        return requestBody;
    }

    /**
     * Shares the clientWrapper field with setClientWrapper, so the last call wins.
     */
    public HttpRequest bindClientWrapper(ClientWrapper wrapper) {
        clientWrapper = wrapper;
        return this;
    }

    public HttpRequest setBodyWrapper(BodyWrapper wrapper) {
        bodyWrapper = wrapper;
        return this;
    }

    public HttpRequest addPart(FormPart part) {
        if (parts == null) {
            parts = new ArrayList<>();
        }
        parts.add(part);
        return this;
    }

    /**
     * The value goes through String.valueOf, so null becomes the text null; a repeated key
     * replaces the earlier value.
     */
    public HttpRequest addQuery(String key, Object value) {
        queryParams.put(key, String.valueOf(value));
        return this;
    }

    /**
     * The field is used both in the form or multipart body and in the signature; a repeated key
     * replaces the earlier value.
     */
    public HttpRequest addParam(String key, String value) {
        if (bodyParams == null) {
            bodyParams = new HashMap<>();
        }
        bodyParams.put(key, value);
        return this;
    }

    /**
     * A null map is ignored.
     */
    public HttpRequest addParams(Map<String, String> params) {
        if (params != null) {
            if (bodyParams == null) {
                bodyParams = new HashMap<>();
            }
            bodyParams.putAll(params);
        }
        return this;
    }

    /**
     * Resolves the client, wraps it if a client wrapper is set, builds the callback and request,
     * and enqueues the call. It returns at once, and results arrive through the handler.
     */
    private void execute(BaseCallback callback) {
        if (client == null) {
            client = HttpClientHolder.client();
        }

        // The wrapped client is stored back in the field, so it replaces the shared one for later
        // calls on this instance.
        if (clientWrapper != null) {
            client = WrapperUtil.wrapClient(client, clientWrapper);
        }

        Callback httpCallback = null;
        Request request = null;
        try {
            // Without a handler, responses still go to the shared default callback, so they get
            // closed.
            if (callback == null) {
                httpCallback = EMPTY_CALLBACK;
            } else {
                httpCallback = callback.createCallback();
            }
            request = buildRequest();
        } catch (Exception e) {
            // Both a null url and a missing body land here. The handler gets onError with code 0
            // on a background thread, not on the UI thread.
            Log.e("Http", "build request and callback error", e);
            //send error to callback
            final String message = e.getMessage();
            //use HttpRequest.this
            ThreadUtils.runInBackground(new ErrorRunnable(HttpRequest.this, callback, message));
        }

        // Nothing is sent if building failed, because request stays null.
        if (httpCallback != null && request != null) {
            Call call = client.newCall(request);
            call.enqueue(httpCallback);
        }
    }

    /**
     * The typed overloads are the public entry points, and both forward to the private execute.
     */
    public void execute(FileDownloadCallback callback) {
        execute((BaseCallback) callback);
    }

    public <T> void execute(JsonCallback<T> callback) {
        execute((BaseCallback) callback);
    }

    public HttpRequest setClientWrapper(BodyWrapper clientWrapper) {
        this.clientWrapper = clientWrapper;
        return this;
    }

    /**
     * cancel matches calls against this tag.
     */
    public HttpRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Cancels each queued or running call on the shared client whose tag equals the given one;
     * OkHttpCallback passes cancelled calls on to no handler.
     */
    public static void cancel(Object tag) {
        HttpClientHolder.cancelByTag(tag);
    }
}
