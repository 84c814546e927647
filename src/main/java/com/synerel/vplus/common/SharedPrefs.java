/*
 * Names a private preferences file; getPreferences resolves it on the application context at each
 * call, so the wrapper holds no handle and getInstance can be called freely.
 */
package com.synerel.vplus.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.synerel.vplus.MyApplication;

/**
 * A named private preferences file of the app.
 */
public class SharedPrefs {
    private final String name;

    private SharedPrefs(String name) {
        this.name = name;
    }

    public static SharedPrefs getInstance(String name) {
        return new SharedPrefs(name);
    }

    public SharedPreferences getPreferences() {
        return MyApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
