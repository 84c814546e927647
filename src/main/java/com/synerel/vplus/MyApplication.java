/*
 * Holds the running Application in a static field for code that has no Context. Both getters
 * return null until onCreate has run.
 */
package com.synerel.vplus;

import android.app.Application;
import android.content.Context;

import com.synerel.vplus.chat.ChatApi;

/**
 * The app's Application. It is the context for the helpers that take none, and sets up the chat
 * client once for the main process.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before ChatApi.init, so code run by init can already use getContext().
        instance = this;
        ChatApi.init(this);
    }
}
