/*
 * Builds Signature objects for dependency injection from three providers: the secure store, a
 * threetenbp Clock and the device id source. Each get() asks each provider for a value, in that
 * order, and hands them to newInstance. Whether two Signatures share a store or clock depends on
 * how those providers are scoped.
 */
package com.melvobex.security;

import javax.inject.Provider;

import org.threeten.bp.Clock;

public final class Signature_Factory implements Provider<Signature> {
  private final Provider<SecureStore> secureStoreProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  public Signature_Factory(
      Provider<SecureStore> secureStoreProvider,
      Provider<Clock> clockProvider,
      Provider<DeviceIdProvider> deviceIdProvider) {
    this.secureStoreProvider = secureStoreProvider;
    this.clockProvider = clockProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public Signature get() {
    return newInstance(
        secureStoreProvider.get(), clockProvider.get(), deviceIdProvider.get());
  }

  public static Signature_Factory create(
      Provider<SecureStore> secureStoreProvider,
      Provider<Clock> clockProvider,
      Provider<DeviceIdProvider> deviceIdProvider) {
    return new Signature_Factory(secureStoreProvider, clockProvider, deviceIdProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a Signature without going
   * through providers.
   */
  public static Signature newInstance(
      SecureStore secureStore, Clock clock, DeviceIdProvider deviceIdProvider) {
    return new Signature(secureStore, clock, deviceIdProvider);
  }
}
