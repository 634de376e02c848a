/*
 * Dagger provider that builds a UserManager from eight dependency providers. Each get() resolves
 * every provider again and calls the constructor, so each call gives a new UserManager that reads
 * the saved user from disk and registers with the bus. Whether one instance is shared is decided
 * by the component that uses this factory. create and newInstance are static entry points for code
 * that holds the providers or the raw dependencies.
 */
package com.melvobex.user;

import com.squareup.otto.Bus;
import com.melvobex.api.ApiService;
import com.melvobex.cache.DiskCache;
import com.melvobex.device.DeviceNameProvider;
import com.melvobex.device.DeviceRepo;
import com.melvobex.push.PushManager;
import com.melvobex.security.DeviceIdProvider;
import com.melvobex.security.Signature;

import javax.inject.Provider;

public final class UserManager_Factory implements Provider<UserManager> {
  private final Provider<Bus> busProvider;

  private final Provider<DiskCache> diskCacheProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Signature> signatureProvider;

  private final Provider<PushManager> pushManagerProvider;

  /**
   * Unlike the other fields, the two device provider fields have no Provider suffix.
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<DeviceRepo> deviceRepoProvider;

  private final Provider<DeviceNameProvider> deviceNameProvider;

  public UserManager_Factory(Provider<Bus> busProvider, Provider<DiskCache> diskCacheProvider,
      Provider<ApiService> apiServiceProvider, Provider<Signature> signatureProvider,
      Provider<PushManager> pushManagerProvider, Provider<DeviceIdProvider> deviceIdProvider,
      Provider<DeviceRepo> deviceRepoProvider, Provider<DeviceNameProvider> deviceNameProvider) {
    this.busProvider = busProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.signatureProvider = signatureProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.deviceRepoProvider = deviceRepoProvider;
    this.deviceNameProvider = deviceNameProvider;
  }

  @Override
  public UserManager get() {
    // Each call asks every provider again in constructor order, so whether a dependency is shared
    // depends on how that provider is scoped.
    return newInstance(busProvider.get(), diskCacheProvider.get(), apiServiceProvider.get(), signatureProvider.get(), pushManagerProvider.get(), deviceIdProvider.get(), deviceRepoProvider.get(), deviceNameProvider.get());
  }

  public static UserManager_Factory create(Provider<Bus> busProvider,
      Provider<DiskCache> diskCacheProvider, Provider<ApiService> apiServiceProvider,
      Provider<Signature> signatureProvider, Provider<PushManager> pushManagerProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<DeviceRepo> deviceRepoProvider,
      Provider<DeviceNameProvider> deviceNameProvider) {
    return new UserManager_Factory(busProvider, diskCacheProvider, apiServiceProvider, signatureProvider, pushManagerProvider, deviceIdProvider, deviceRepoProvider, deviceNameProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a UserManager without providers.
   */
  public static UserManager newInstance(Bus bus, DiskCache diskCache, ApiService apiService,
      Signature signature, PushManager pushManager, DeviceIdProvider deviceIdProvider,
      DeviceRepo deviceRepo, DeviceNameProvider deviceNameProvider) {
    return new UserManager(bus, diskCache, apiService, signature, pushManager, deviceIdProvider, deviceRepo, deviceNameProvider);
  }
}
