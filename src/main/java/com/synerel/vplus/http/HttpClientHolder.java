/*
 * Keeps one OkHttpClient shared by every HttpRequest and cancels calls by tag in both its queued
 * and running lists.
 */
package com.synerel.vplus.http;

import okhttp3.Call;
import okhttp3.OkHttpClient;

class HttpClientHolder {
    private static final OkHttpClient client;

    static {
        client = new OkHttpClient();
    }

    static OkHttpClient client() {
        return client;
    }

    /**
     * A null tag cancels nothing; matching uses equals on each call's request tag.
     */
    static void cancelByTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }


}
