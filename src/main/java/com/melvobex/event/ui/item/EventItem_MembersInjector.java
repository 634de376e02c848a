/*
 * Sets an EventItem's bus, image loader and formatter fields from Dagger providers. injectMembers
 * asks each provider for a value at injection time and passes it to a static setter. That setter
 * writes the field directly, so those fields must be non-private and visible in this package.
 */
package com.melvobex.event.ui.item;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.util.Formatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventItem_MembersInjector implements MembersInjector<EventItem> {
  private final Provider<Bus> busProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Formatter> formatterProvider;

  public EventItem_MembersInjector(
      Provider<Bus> busProvider,
      Provider<Picasso> picassoProvider,
      Provider<Formatter> formatterProvider) {
    this.busProvider = busProvider;
    this.picassoProvider = picassoProvider;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<EventItem> create(
      Provider<Bus> busProvider,
      Provider<Picasso> picassoProvider,
      Provider<Formatter> formatterProvider) {
    return new EventItem_MembersInjector(busProvider, picassoProvider, formatterProvider);
  }

  @Override
  public void injectMembers(EventItem instance) {
    // Each provider is queried once per injected item, so whether items share an instance depends
    // on the provider's scope.
    injectBus(instance, busProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectFormatter(instance, formatterProvider.get());
  }

  public static void injectBus(EventItem instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPicasso(EventItem instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectFormatter(EventItem instance, Formatter formatter) {
    instance.formatter = formatter;
  }
}
