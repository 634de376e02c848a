/*
 * Provider that builds a WalletManager on each get call, taking the API service, bus and disk
 * cache from their own providers at that moment.
 */
package com.melvobex.wallet;

import com.squareup.otto.Bus;
import com.melvobex.api.ApiService;
import com.melvobex.cache.DiskCache;

import javax.inject.Provider;

public final class WalletManager_Factory implements Provider<WalletManager> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Bus> busProvider;

  private final Provider<DiskCache> diskCacheProvider;

  public WalletManager_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Bus> busProvider,
      Provider<DiskCache> diskCacheProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.busProvider = busProvider;
    this.diskCacheProvider = diskCacheProvider;
  }

  @Override
  public WalletManager get() {
    // Each call makes a new instance, and each new instance registers itself on the bus; keeping a
    // single instance is up to whatever wraps this provider.
    return newInstance(apiServiceProvider.get(), busProvider.get(), diskCacheProvider.get());
  }

  public static WalletManager_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<Bus> busProvider,
      Provider<DiskCache> diskCacheProvider) {
    return new WalletManager_Factory(apiServiceProvider, busProvider, diskCacheProvider);
  }

  /**
   * Lets callers who already hold the three dependencies skip the providers.
   */
  public static WalletManager newInstance(
      ApiService apiService, Bus bus, DiskCache diskCache) {
    return new WalletManager(apiService, bus, diskCache);
  }
}
