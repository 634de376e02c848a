/*
 * Supplies a DeviceNameProvider through AndroidModule.provideDeviceNameProvider, throwing
 * NullPointerException if it returns null; each get() yields a new AndroidDeviceNameProvider.
 */
package com.melvobex.app;

import com.melvobex.device.DeviceNameProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideDeviceNameProviderFactory implements Provider<DeviceNameProvider> {
  @Override
  public DeviceNameProvider get() {
    return provideDeviceNameProvider();
  }

  public static AndroidModule_ProvideDeviceNameProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceNameProvider provideDeviceNameProvider() {
    return Preconditions.checkNotNull(AndroidModule.provideDeviceNameProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holds the one shared factory, which the JVM builds on the first create() call through class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final AndroidModule_ProvideDeviceNameProviderFactory INSTANCE = new AndroidModule_ProvideDeviceNameProviderFactory();
  }
}
