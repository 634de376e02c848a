/*
 * Supplies the app-wide Bus from AppModule.provideBus, a MainThreadBus, and throws
 * NullPointerException if that returns null. Its single factory instance lives in InstanceHolder
 * and is made on the first create().
 */
package com.melvobex.app;

import com.squareup.otto.Bus;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBusFactory implements Provider<Bus> {
  @Override
  public Bus get() {
    return provideBus();
  }

  public static AppModule_ProvideBusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Bus provideBus() {
    return Preconditions.checkNotNull(AppModule.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideBusFactory INSTANCE = new AppModule_ProvideBusFactory();
  }
}
