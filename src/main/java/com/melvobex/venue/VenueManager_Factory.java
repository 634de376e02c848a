/*
 * Creates VenueManager instances for Dagger, taking each dependency from its Provider. get() asks
 * every provider for a value on each call, so each call builds a new VenueManager. Each new
 * manager reads the disk cache, registers on the bus and starts a refresh. create wraps a set of
 * providers in a factory, and newInstance builds one instance directly from ready values.
 */
package com.melvobex.venue;

import com.squareup.otto.Bus;
import com.melvobex.api.ApiService;
import com.melvobex.cache.DiskCache;
import com.melvobex.user.UserManager;

import javax.inject.Provider;

public final class VenueManager_Factory implements Provider<VenueManager> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Bus> busProvider;

  private final Provider<DiskCache> diskCacheProvider;

  private final Provider<UserManager> userManagerProvider;

  public VenueManager_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Bus> busProvider,
      Provider<DiskCache> diskCacheProvider,
      Provider<UserManager> userManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.busProvider = busProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public VenueManager get() {
    // The argument order must match the VenueManager constructor: API service, bus, disk cache,
    // user manager.
    return newInstance(apiServiceProvider.get(), busProvider.get(), diskCacheProvider.get(), userManagerProvider.get());
  }

  public static VenueManager_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<Bus> busProvider,
      Provider<DiskCache> diskCacheProvider,
      Provider<UserManager> userManagerProvider) {
    return new VenueManager_Factory(apiServiceProvider, busProvider, diskCacheProvider, userManagerProvider);
  }

  public static VenueManager newInstance(
      ApiService apiService,
      Bus bus,
      DiskCache diskCache,
      UserManager userManager) {
    return new VenueManager(apiService, bus, diskCache, userManager);
  }
}
