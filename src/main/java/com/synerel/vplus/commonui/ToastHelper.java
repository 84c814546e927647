/*
 * Routes every toast through ThreadUtils.runOnUiThread, so a call from the main thread shows it at
 * once and a background call queues it.
 */
package com.synerel.vplus.commonui;

import android.widget.Toast;

import com.synerel.vplus.MyApplication;
import com.synerel.vplus.common.ThreadUtils;

/**
 * Short toasts on the app context, from any thread. showToast is the same as show.
 */
public class ToastHelper {
    public static void show(final String message) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(int resId) {
        // The resource string is looked up on the calling thread, before the hop to the main
        // thread.
        show(MyApplication.getContext().getString(resId));
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(int resId) {
        show(resId);
    }
}
