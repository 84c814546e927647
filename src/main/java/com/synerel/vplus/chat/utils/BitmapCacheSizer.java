package com.synerel.vplus.chat.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapCacheSizer extends LruCache {

    final BitmapCache owner;

    BitmapCacheSizer(BitmapCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    protected int bitmapSize(String key, Bitmap value) {
        // Counts bytes, in the same unit as maxSize. For example, 100x100 ARGB_8888 gives 400 ×
        // 100 = 40000.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    protected int sizeOf(Object obj0, Object obj1) {
        return bitmapSize((String)obj0, (Bitmap) obj1);
    }
}
