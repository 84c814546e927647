/*
 * Streams a successful response body into the given file and reports the outcome through
 * notifySuccess as true or false. A non-2xx status goes to notifyError with the HTTP code instead.
 */
package com.synerel.vplus.http;

import android.util.Log;

import java.io.File;

import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class FileDownloadCallback extends BaseCallback<Boolean> {
    private File file;

    protected FileDownloadCallback(File file) {
        this.file = file;
    }

    @Override
    protected void onResponse(String key, Response response) {
        if (!response.isSuccessful()) {
            Log.e("HttpDownloadCallback", "download failure: unexpected code " + response.code());
            notifyError(key, response.code(), "unexpected code " + response.code());
            return;
        }
        // A write failure still ends in notifySuccess, so callers must check the Boolean value;
        // only the HTTP status path reaches onError.
        boolean success = true;
        try {
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            try {
                sink.writeAll(response.body().source());
            } finally {
                sink.close();
            }
        } catch (Exception e) {
            Log.e("HttpDownloadCallback", "download file error", e);
            success = false;
        } finally {
            // The body is closed whether or not writing succeeded, and errors from closing it are
            // ignored.
            try {
                response.body().close();
            } catch (Exception e) {
            }
        }

        notifySuccess(key, success);
    }
}
