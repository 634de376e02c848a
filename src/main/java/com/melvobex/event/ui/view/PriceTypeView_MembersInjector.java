/*
 * Writes the bus from its provider into PriceTypeView.bus, which the row's expand uses to post
 * ViewExpandedEvent. The PriceTypeView constructor triggers this through the component.
 */
package com.melvobex.event.ui.view;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected bus field of a PriceTypeView.
 */
public final class PriceTypeView_MembersInjector implements MembersInjector<PriceTypeView> {
  private final Provider<Bus> busProvider;

  public PriceTypeView_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<PriceTypeView> create(Provider<Bus> busProvider) {
    return new PriceTypeView_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(PriceTypeView instance) {
    // One provider lookup per injectMembers call.
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(PriceTypeView instance, Bus bus) {
    instance.bus = bus;
  }
}
