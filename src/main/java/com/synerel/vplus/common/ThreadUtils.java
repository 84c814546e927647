/*
 * Holds one main-looper Handler and one cached thread pool for the whole app. runOnUiThread and
 * postDelayed go through the handler, and runInBackground goes through the pool, which adds a
 * thread when none is idle and reuses idle ones.
 */
package com.synerel.vplus.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Main-thread and background helpers. Background tasks may block for long (recording, downloads),
 * so they share a cached pool rather than one thread.
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the task runs before this call returns; from any other thread it is
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void postDelayed(long delayMs, Runnable runnable) {
        // Always queued, even when called from the main thread.
        MAIN.postDelayed(runnable, delayMs);
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
