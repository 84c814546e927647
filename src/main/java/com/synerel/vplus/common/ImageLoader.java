/*
 * Each display call tags the view with its URL and shows a cached bitmap at once, or else shows a
 * placeholder and starts a download on the shared background pool. The decoded bitmap is cached
 * and then handed to the UI thread, which applies it only if the view still carries the same tag.
 * Failures show the error image, if one is given, and are not cached, so the next call for that
 * URL retries.
 */
package com.synerel.vplus.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.synerel.vplus.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads images from http(s) URLs into ImageViews off the main thread, with a
 * memory cache. The view is tagged with its URL, so a late load never lands on a recycled view.
 */
public class ImageLoader {
    /**
     * Capacity is counted in bytes through sizeOf, 8 MiB in total: a 1000x1000 ARGB_8888 bitmap
     * weighs 4,000,000 bytes, so two fit.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * A zero placeholder clears the view while loading, and a zero error image leaves it blank on
     * failure.
     */
    public static void displayImage(Context context, ImageView view, String url) {
        load(view, url, 0, 0);
    }

    public static void displayImageDefault(Context context, ImageView view, String url) {
        load(view, url, R.drawable.default_image, R.drawable.default_image);
    }

    public static void displayImageWithError(Context context, ImageView view, String url, int errorResId) {
        load(view, url, 0, errorResId);
    }

    public static void displayImageWithPlaceholder(Context context, ImageView view, String url, int placeholderResId) {
        load(view, url, placeholderResId, placeholderResId);
    }

    private static void load(final ImageView view, final String url, int placeholderResId, final int errorResId) {
        // Set before any early return, so even a cache hit or an empty URL cancels the effect of a
        // load still pending for this view's previous URL.
        view.setTag(R.id.image_loader_url, url);
        Bitmap cached = url == null ? null : CACHE.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        } else {
            view.setImageDrawable(null);
        }
        // A null or empty URL never starts a request; it goes straight to the error image.
        if (TextUtils.isEmpty(url)) {
            showError(view, errorResId);
            return;
        }
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(url);
                if (bitmap != null) {
                    CACHE.put(url, bitmap);
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A view reused for another URL in the meantime keeps its newer image, and
                        // this bitmap stays cached for the next request of its own URL.
                        if (!url.equals(view.getTag(R.id.image_loader_url))) {
                            return;
                        }
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        } else {
                            showError(view, errorResId);
                        }
                    }
                });
            }
        });
    }

    private static void showError(ImageView view, int errorResId) {
        if (errorResId != 0) {
            view.setImageResource(errorResId);
        }
    }

    /**
     * Any failure, from a malformed URL to an HTTP error or an I/O exception, is logged and gives
     * null; BitmapFactory also returns null for bytes it cannot decode.
     */
    private static Bitmap decode(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.w("ImageLoader", "load failed: " + url, e);
            return null;
        }
    }
}
