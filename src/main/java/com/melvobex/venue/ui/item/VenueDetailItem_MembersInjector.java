/*
 * Dagger members injector for VenueDetailItem's three injected fields. The constructor, or create,
 * stores one provider per field. injectMembers then fetches a value from each provider and passes
 * it to the matching static inject method, which assigns the package-visible field.
 */
package com.melvobex.venue.ui.item;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.util.Formatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VenueDetailItem_MembersInjector implements MembersInjector<VenueDetailItem> {
  private final Provider<Bus> busProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<Picasso> picassoProvider;

  public VenueDetailItem_MembersInjector(
      Provider<Bus> busProvider,
      Provider<Formatter> formatterProvider,
      Provider<Picasso> picassoProvider) {
    this.busProvider = busProvider;
    this.formatterProvider = formatterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<VenueDetailItem> create(
      Provider<Bus> busProvider,
      Provider<Formatter> formatterProvider,
      Provider<Picasso> picassoProvider) {
    return new VenueDetailItem_MembersInjector(busProvider, formatterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(VenueDetailItem instance) {
    // Fields are set in the order bus, formatter, picasso. Each provider is asked once per
    // injected item, so whether items share an instance is up to the provider.
    injectBus(instance, busProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Writes the field directly, which only works because the field in VenueDetailItem is not
   * private.
   */
  public static void injectBus(VenueDetailItem instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectFormatter(VenueDetailItem instance, Formatter formatter) {
    instance.formatter = formatter;
  }

  public static void injectPicasso(VenueDetailItem instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
