/*
 * Lazily created singleton that sets up the Hyphenate EMClient once, in the app's main process
 * only, and then creates the ChatMsgNotifier that ChatMessageHandler uses for new-message
 * notifications. init is synchronized and records success in a flag, so repeat calls skip SDK
 * setup. init must succeed before getNotifier returns anything usable.
 */
package com.synerel.vplus.chat;

import android.content.Context;
import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.synerel.vplus.common.AppUtils;
import com.synerel.vplus.common.EnvConfig;
import com.synerel.vplus.debug.TestConfigActivity;

public final class ChatManager {
    private static final String TAG = ChatManager.class.getSimpleName();

    private static ChatManager instance = null;
    private boolean initialized = false;

    private ChatMsgNotifier notifier = null;

    private ChatManager() {
    }

    /**
     * Builds SDK options with auto-login off, messages allowed without a friend request being
     * accepted, and both read and delivery receipts disabled.
     */
    private EMOptions buildOptions() {
        EMOptions options = new EMOptions();
        // 设置自动登录
        options.setAutoLogin(false);
        // 设置是否需要同意后并成为好友后才能发送消息
        options.setAcceptInvitationAlways(true);
        // 设置是否需要已读回执
        options.setRequireAck(false);
        // 设置是否需要已送达回执
        options.setRequireDeliveryAck(false);

        // Development and test builds let TestConfigActivity adjust the options before the SDK
        // receives them.
        if (EnvConfig.IS_DEV || EnvConfig.IS_TEST) {
            TestConfigActivity.applyCustomScope(options);
        }

        return options;
    }

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /**
     * After one success, later calls return true at once. Any process other than the main one
     * returns false and leaves notifier null.
     */
    public synchronized boolean init(Context context) {
        if (initialized) {
            return true;
        }

        // 获取当前进程名
        String processAppName = AppUtils.getCurrentProcessName(context);

        Log.d(TAG, "process app name : " + processAppName);

        // only initialize the SDK in the main process
        if (processAppName == null
                || !processAppName.equalsIgnoreCase(context.getPackageName())) {
            Log.e(TAG, "enter the service process!");
            return false;
        }

        EMClient.getInstance().init(context, buildOptions());
        notifier = new ChatMsgNotifier(context);

        initialized = true;

        return true;
    }

    /**
     * Null until init succeeds.
     */
    ChatMsgNotifier getNotifier() {
        return notifier;
    }

}
