/*
 * Stores string values in the disk cache under the given key with "SECURE_" in front, keeping
 * these entries apart from other cache keys.
 */
package com.melvobex.security;

import com.melvobex.cache.DiskCache;

public class SecureStore {
    private static final String PREFIX = "SECURE_";

    private final DiskCache diskCache;

    public SecureStore(DiskCache diskCache) {
        this.diskCache = diskCache;
    }

    public void write(String key, String value) {
        diskCache.write(value, PREFIX + key);
    }

    public String read(String key) {
        // blockingGet holds the calling thread until the cache yields its value.
        return diskCache.read(PREFIX + key, String.class, "").blockingGet();
    }
}
