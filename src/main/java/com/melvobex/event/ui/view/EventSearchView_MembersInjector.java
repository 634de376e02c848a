/*
 * Sets an EventSearchView's bus and formatter fields from Dagger providers. injectMembers takes a
 * value from each provider for every view and passes it to a static setter. That setter assigns
 * the field directly, so both fields must be visible within this package.
 */
package com.melvobex.event.ui.view;

import com.squareup.otto.Bus;
import com.melvobex.util.Formatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventSearchView_MembersInjector implements MembersInjector<EventSearchView> {
  private final Provider<Bus> busProvider;

  private final Provider<Formatter> formatterProvider;

  public EventSearchView_MembersInjector(
      Provider<Bus> busProvider,
      Provider<Formatter> formatterProvider) {
    this.busProvider = busProvider;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<EventSearchView> create(
      Provider<Bus> busProvider,
      Provider<Formatter> formatterProvider) {
    return new EventSearchView_MembersInjector(busProvider, formatterProvider);
  }

  @Override
  public void injectMembers(EventSearchView instance) {
    // The bus is set before the formatter, and neither setter depends on the other.
    injectBus(instance, busProvider.get());
    injectFormatter(instance, formatterProvider.get());
  }

  public static void injectBus(EventSearchView instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectFormatter(EventSearchView instance, Formatter formatter) {
    instance.formatter = formatter;
  }
}
