/*
 * Fills VenueView's three injected fields from Dagger providers. The constructor or create stores
 * the providers. injectMembers then gets one value from each provider at call time and assigns
 * them in order: picasso, bus, then formatter. The static inject methods can also set a single
 * field directly.
 */
package com.melvobex.venue.ui.view;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.util.Formatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VenueView_MembersInjector implements MembersInjector<VenueView> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Formatter> formatterProvider;

  public VenueView_MembersInjector(Provider<Picasso> picassoProvider, Provider<Bus> busProvider,
      Provider<Formatter> formatterProvider) {
    this.picassoProvider = picassoProvider;
    this.busProvider = busProvider;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<VenueView> create(Provider<Picasso> picassoProvider,
      Provider<Bus> busProvider, Provider<Formatter> formatterProvider) {
    return new VenueView_MembersInjector(picassoProvider, busProvider, formatterProvider);
  }

  @Override
  public void injectMembers(VenueView instance) {
    // Each get happens per injection, so the provider's scope decides whether views share one
    // instance.
    injectPicasso(instance, picassoProvider.get());
    injectBus(instance, busProvider.get());
    injectFormatter(instance, formatterProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works because this class is in VenueView's
   * package.
   */
  public static void injectPicasso(VenueView instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectBus(VenueView instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectFormatter(VenueView instance, Formatter formatter) {
    instance.formatter = formatter;
  }
}
