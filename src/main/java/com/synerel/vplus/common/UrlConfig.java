/*
 * The public address fields are plain strings that applyHost computes, once from the static
 * initializer on first use of the class and again whenever a caller invokes it. getApiBaseUrl,
 * getWebBaseUrl and getCustomerServiceUrl read the host on every call instead, so they follow a
 * host change even before applyHost runs.
 */
package com.synerel.vplus.common;

import android.text.TextUtils;

import com.synerel.vplus.debug.TestConfigActivity;

/**
 * Server addresses. Outside product builds the host saved by TestConfigActivity replaces the
 * default one; applyHost rebuilds every address after it changes.
 */
public class UrlConfig {
    private static final String DEFAULT_HOST = "https://vplus.example.com";

    public static String PHONE_VERIFY_CODE_URL;
    public static String PHONE_LOGIN_URL;
    public static String WX_LOGIN_URL;
    public static String WX_VERIFY_URL;
    public static String MEMBER_URL;
    public static String EDIT_NAME_URL;
    public static String LOGOUT_URL;
    public static String HOME_URL;
    public static String UPDATE_CHECK;
    public static String SEND_MSG_URL;
    public static String WEIXIN_PAY_URL;
    /** Web page links starting with this are WeChat pay orders, not pages. */
    public static String VPLUS_PAY_URL;
    public static String CLUB_CARD_PAGE_URL;
    public static String COUPONS_PAGE_URL;
    public static String INTEGRAL_PAGE_URL;
    public static String ADDRESS_PAGE_URL;
    public static String REMIND_LIST_PAGE_URL;

    static {
        // Fills every field before any other code can read the class, so none is null on first
        // access.
        applyHost();
    }

    public static void applyHost() {
        // Each address is the base plus a fixed path; with no custom host, PHONE_LOGIN_URL is
        // DEFAULT_HOST followed by "/login/phone".
        String base = getApiBaseUrl();
        PHONE_VERIFY_CODE_URL = base + "/login/code";
        PHONE_LOGIN_URL = base + "/login/phone";
        WX_LOGIN_URL = base + "/login/wechat";
        WX_VERIFY_URL = base + "/login/wechat/bind";
        MEMBER_URL = base + "/member/info";
        EDIT_NAME_URL = base + "/member/name";
        LOGOUT_URL = base + "/member/logout";
        HOME_URL = base + "/home";
        UPDATE_CHECK = base + "/app/update";
        SEND_MSG_URL = base + "/chat/send";
        WEIXIN_PAY_URL = base + "/pay/weixin";
        VPLUS_PAY_URL = base + "/pay/order";
        CLUB_CARD_PAGE_URL = base + "/page/card";
        COUPONS_PAGE_URL = base + "/page/coupons";
        INTEGRAL_PAGE_URL = base + "/page/points";
        ADDRESS_PAGE_URL = base + "/page/address";
        REMIND_LIST_PAGE_URL = base + "/page/reminders";
    }

    /** Without a trailing "/", as HttpRequest strips it with the following slash. */
    public static String getApiBaseUrl() {
        // Product builds never read the test host; otherwise a null or empty custom host also
        // falls back to DEFAULT_HOST.
        String host = EnvConfig.IS_PRODUCT ? "" : TestConfigActivity.getCustomHost();
        return TextUtils.isEmpty(host) ? DEFAULT_HOST : host;
    }

    public static String getWebBaseUrl() {
        return getApiBaseUrl();
    }

    public static String getCustomerServiceUrl(long assistantId) {
        // Example: assistant id 42 with no custom host gives DEFAULT_HOST followed by
        // "/assistant/42".
        return getApiBaseUrl() + "/assistant/" + assistantId;
    }
}
