/*
 * Supplies SecureStore instances for dependency injection: each get() takes a DiskCache from the
 * provider and passes it to newInstance, which calls the constructor, so instance sharing follows
 * the provider's scoping.
 */
package com.melvobex.security;

import com.melvobex.cache.DiskCache;

import javax.inject.Provider;

public final class SecureStore_Factory implements Provider<SecureStore> {
  private final Provider<DiskCache> diskCacheProvider;

  public SecureStore_Factory(Provider<DiskCache> diskCacheProvider) {
    this.diskCacheProvider = diskCacheProvider;
  }

  @Override
  public SecureStore get() {
    return newInstance(diskCacheProvider.get());
  }

  public static SecureStore_Factory create(Provider<DiskCache> diskCacheProvider) {
    return new SecureStore_Factory(diskCacheProvider);
  }

  public static SecureStore newInstance(DiskCache diskCache) {
    return new SecureStore(diskCache);
  }
}
