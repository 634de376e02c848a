/*
 * Sets the bus, Picasso and Formatter fields of an EventAdapter from three providers.
 */
package com.melvobex.event.ui;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.util.Formatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventAdapter_MembersInjector implements MembersInjector<EventAdapter> {
  private final Provider<Bus> busProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Formatter> formatterProvider;

  public EventAdapter_MembersInjector(
      Provider<Bus> busProvider,
      Provider<Picasso> picassoProvider,
      Provider<Formatter> formatterProvider) {
    this.busProvider = busProvider;
    this.picassoProvider = picassoProvider;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<EventAdapter> create(
      Provider<Bus> busProvider,
      Provider<Picasso> picassoProvider,
      Provider<Formatter> formatterProvider) {
    return new EventAdapter_MembersInjector(busProvider, picassoProvider, formatterProvider);
  }

  @Override
  public void injectMembers(EventAdapter instance) {
    // Each call asks every provider once. Whether adapters share an instance therefore depends on
    // how each provider is scoped.
    injectBus(instance, busProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectFormatter(instance, formatterProvider.get());
  }

  /**
   * These setters assign the fields directly, so EventAdapter's fields must stay non-private and
   * in this same package.
   */
  public static void injectBus(EventAdapter instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPicasso(EventAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectFormatter(EventAdapter instance, Formatter formatter) {
    instance.formatter = formatter;
  }
}
