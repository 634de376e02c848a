/*
 * Provider for DeviceDetails: create() returns one shared factory, lazily built through the holder
 * class, while each get() or newInstance() call builds a new DeviceDetails.
 */
package com.melvobex.util;

import javax.inject.Provider;

public final class DeviceDetails_Factory implements Provider<DeviceDetails> {
  @Override
  public DeviceDetails get() {
    return newInstance();
  }

  public static DeviceDetails_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceDetails newInstance() {
    return new DeviceDetails();
  }

  private static final class InstanceHolder {
    private static final DeviceDetails_Factory INSTANCE = new DeviceDetails_Factory();
  }
}
