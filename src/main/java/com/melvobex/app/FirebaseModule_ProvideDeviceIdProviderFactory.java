package com.melvobex.app;

import com.melvobex.error.ErrorHandler;
import com.melvobex.security.DeviceIdProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a DeviceIdProvider by reading the ErrorHandler from its provider on each get() and
 * passing it to FirebaseModule.provideDeviceIdProvider, which returns a new
 * FirebaseDeviceIdProvider every time. A null result throws NullPointerException, and create()
 * makes a new factory on each call.
 */
public final class FirebaseModule_ProvideDeviceIdProviderFactory implements Provider<DeviceIdProvider> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  public FirebaseModule_ProvideDeviceIdProviderFactory(Provider<ErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public DeviceIdProvider get() {
    return provideDeviceIdProvider(errorHandlerProvider.get());
  }

  public static FirebaseModule_ProvideDeviceIdProviderFactory create(Provider<ErrorHandler> errorHandlerProvider) {
    return new FirebaseModule_ProvideDeviceIdProviderFactory(errorHandlerProvider);
  }

  /**
   * Static path for callers that already hold an ErrorHandler.
   */
  public static DeviceIdProvider provideDeviceIdProvider(ErrorHandler errorHandler) {
    return Preconditions.checkNotNull(FirebaseModule.provideDeviceIdProvider(errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
