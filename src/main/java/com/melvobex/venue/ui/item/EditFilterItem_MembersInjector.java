/*
 * Dagger members injector for EditFilterItem: injectMembers fetches a Bus from busProvider on each
 * call and passes it to the static injectBus, which assigns the item's package-visible bus field
 * directly.
 */
package com.melvobex.venue.ui.item;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditFilterItem_MembersInjector implements MembersInjector<EditFilterItem> {
  private final Provider<Bus> busProvider;

  public EditFilterItem_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<EditFilterItem> create(Provider<Bus> busProvider) {
    return new EditFilterItem_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(EditFilterItem instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(EditFilterItem instance, Bus bus) {
    instance.bus = bus;
  }
}
