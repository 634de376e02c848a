/*
 * Sets a VenueAdapter's single bus field from the stored provider each time injectMembers runs.
 * The static injectBus assigns the field directly without an injector instance. No base class
 * setter is involved.
 */
package com.melvobex.venue.ui;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VenueAdapter_MembersInjector implements MembersInjector<VenueAdapter> {
  private final Provider<Bus> busProvider;

  public VenueAdapter_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<VenueAdapter> create(Provider<Bus> busProvider) {
    return new VenueAdapter_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(VenueAdapter instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(VenueAdapter instance, Bus bus) {
    instance.bus = bus;
  }
}
