/*
 * Fills the bus field of a BaseActivity: injectMembers takes one Bus from the provider per call
 * and passes it to the static injectBus, which writes the protected field directly.
 */
package com.melvobex.ui;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Bus> busProvider;

  public BaseActivity_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<Bus> busProvider) {
    return new BaseActivity_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
