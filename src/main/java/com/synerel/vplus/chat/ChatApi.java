/*
 * Wraps the EMClient singleton in a lazily created singleton. init prepares directories and
 * ChatManager, and builds the instance only if ChatManager.init succeeds. The constructor turns
 * off debug mode, registers a ConnectionStateListener that keeps the connected flag up to date,
 * and registers message handling on the chat manager. getInstance returns null until init has
 * succeeded.
 */
package com.synerel.vplus.chat;

import android.content.Context;
import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.synerel.vplus.chat.utils.FileUtils;

public class ChatApi {

    private static ChatApi instance;

    private EMClient emClient;
    /**
     * Written by ConnectionStateListener: true on connect, false on disconnect.
     */
    boolean connected = false;
    long loginUserId;

    private ChatApi() {
        this.emClient = EMClient.getInstance();
        this.emClient.setDebugMode(false);
        this.emClient.addConnectionListener(new ConnectionStateListener(this));
        ChatMessageHandler.registerListener(this.emClient.chatManager());
    }

    public static ChatApi getInstance() {
        return instance;
    }

    /**
     * Adds the id to a fixed offset, e.g. userId 42 gives "1000000000000042".
     */
    private String buildUserName(long userId) {
        return String.valueOf(1000_0000_0000_0000L + userId);
    }

    public static void init(Context context) {
        // Initialises only once. If init fails, instance stays null and a later call tries again.
        if (null == instance) {
            FileUtils.initDirs(context);
            ChatManager chatManager = ChatManager.getInstance();
            if (chatManager.init(context)) {
                instance = new ChatApi();
            }
        }
    }

    public void login(long userId, String pwd, final ChatLoginCallback callback) {
        String userName = buildUserName(userId);
        loginWithPassword(userId, userName, pwd, callback);
    }

    public void loginWithPassword(long userId, String userName, String password, final ChatLoginCallback callback) {
        Log.i("ChatApi", "login im: " + userName);
        // Stores the user id in loginUserId. Logout and a login error both reset it to 0.
        loginUserId = userId;
        this.emClient.login(userName, password, new LoginCallback(this, callback, userName));
    }

    boolean isConnected() {
        return this.connected;
    }

    long getLoginUserId() {
        return this.loginUserId;
    }

    public void logout() {
        Log.i("ChatApi", "logout im...");
        loginUserId = 0;
        // A failing client logout is logged and swallowed; loginUserId has already been reset to 0
        // by then.
        try {
            EMClient.getInstance().logout(true);
        } catch (Exception e) {
            Log.w("ChatApi", "环信退出出错", e);
        }
    }

}
