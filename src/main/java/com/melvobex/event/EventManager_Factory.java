/*
 * Builds EventManager instances for javax.inject by holding one provider per constructor
 * dependency. It resolves all of the providers on each get().
 */
package com.melvobex.event;

import com.squareup.otto.Bus;
import com.melvobex.api.ApiService;
import com.melvobex.cache.DiskCache;
import com.melvobex.user.UserManager;

import javax.inject.Provider;

public final class EventManager_Factory implements Provider<EventManager> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Bus> busProvider;

  private final Provider<DiskCache> diskCacheProvider;

  private final Provider<UserManager> userManagerProvider;

  public EventManager_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Bus> busProvider,
      Provider<DiskCache> diskCacheProvider,
      Provider<UserManager> userManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.busProvider = busProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Each call asks every provider again and constructs a fresh EventManager. The factory keeps no
   * instance, so each call also registers another manager on the bus.
   */
  @Override
  public EventManager get() {
    return newInstance(
        apiServiceProvider.get(),
        busProvider.get(),
        diskCacheProvider.get(),
        userManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor. It only stores the providers and resolves nothing yet.
   */
  public static EventManager_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<Bus> busProvider,
      Provider<DiskCache> diskCacheProvider,
      Provider<UserManager> userManagerProvider) {
    return new EventManager_Factory(
        apiServiceProvider, busProvider, diskCacheProvider, userManagerProvider);
  }

  /**
   * Static path that bypasses the providers, for callers that already hold the four dependencies.
   * The argument order matches the EventManager constructor.
   */
  public static EventManager newInstance(
      ApiService apiService, Bus bus, DiskCache diskCache, UserManager userManager) {
    return new EventManager(apiService, bus, diskCache, userManager);
  }
}
