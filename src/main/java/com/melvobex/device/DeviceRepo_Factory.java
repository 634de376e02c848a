/*
 * Builds DeviceRepo instances for Dagger from three Providers: the disk cache, the API service and
 * the error handler.
 */
package com.melvobex.device;

import com.melvobex.api.ApiService;
import com.melvobex.cache.DiskCache;
import com.melvobex.error.ErrorHandler;

import javax.inject.Provider;

public final class DeviceRepo_Factory implements Provider<DeviceRepo> {
  private final Provider<DiskCache> diskCacheProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public DeviceRepo_Factory(
      Provider<DiskCache> diskCacheProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.diskCacheProvider = diskCacheProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Resolves all three Providers and constructs a fresh DeviceRepo on every call, since this class
   * keeps no instance between calls.
   */
  @Override
  public DeviceRepo get() {
    return newInstance(diskCacheProvider.get(), apiServiceProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static DeviceRepo_Factory create(
      Provider<DiskCache> diskCacheProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new DeviceRepo_Factory(diskCacheProvider, apiServiceProvider, errorHandlerProvider);
  }

  /**
   * Constructs directly from values already in hand, bypassing the Providers, and get() delegates
   * here.
   */
  public static DeviceRepo newInstance(DiskCache diskCache, ApiService apiService,
      ErrorHandler errorHandler) {
    return new DeviceRepo(diskCache, apiService, errorHandler);
  }
}
