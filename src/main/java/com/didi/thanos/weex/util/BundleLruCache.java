package com.didi.thanos.weex.util;

import android.util.LruCache;

/**
 * JS bundle texts by url, bounded by their total size in bytes (two per char).
 */
public class BundleLruCache extends LruCache<String, String> {
    public BundleLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, String value) {
        return value.length() * 2;
    }
}
