/*
 * LRU cache that weighs each bitmap by its byte size (row bytes times height), so the maxSize
 * passed in acts as a byte budget.
 */
package com.synerel.vplus.chat.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapCacheSizer extends LruCache<String, Bitmap> {

    final BitmapCache owner;

    BitmapCacheSizer(BitmapCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    protected int bitmapSize(String key, Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return bitmapSize(key, value);
    }
}
