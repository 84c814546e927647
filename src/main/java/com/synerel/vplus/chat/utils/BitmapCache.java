/*
 * Process-wide in-memory bitmap cache keyed by string, created lazily as a synchronized singleton.
 * Its size limit is one eighth of the VM's maximum heap, counted in bytes by BitmapCacheSizer.
 */
package com.synerel.vplus.chat.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapCache {

    private static BitmapCache instance = null;

    private LruCache<String, Bitmap> memoryCache = null;

    private BitmapCache() {
        // 获取应用程序最大可用内存
        long maxMemory = Runtime.getRuntime().maxMemory();
        // 设置图片缓存大小为程序最大可用内存的1/8
        int cacheSize = (int) (maxMemory / 8);
        // 构建BITMAPCACHE
        memoryCache = new BitmapCacheSizer(this, cacheSize);
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public Bitmap getBitmap(String key) {
        return memoryCache.get(key);
    }

    public Bitmap putBitmap(String key, Bitmap bm) {
        // LruCache.put returns the bitmap previously stored under key, or null if there was none.
        return memoryCache.put(key, bm);
    }

}
