/*
 * Dagger MembersInjector for VenuesMapFragment that sets its bus, venueManager, errorHandler and
 * picasso fields from Providers. The bus goes through BaseFragment_MembersInjector first. The
 * three fields of this class are then set through static setters, which can also be called one at
 * a time. Each injectMembers call asks every Provider for an instance once.
 */
package com.melvobex.venue.ui;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.venue.VenueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VenuesMapFragment_MembersInjector implements MembersInjector<VenuesMapFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Picasso> picassoProvider;

  public VenuesMapFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Picasso> picassoProvider) {
    this.busProvider = busProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Static factory matching the constructor's parameter order.
   */
  public static MembersInjector<VenuesMapFragment> create(
      Provider<Bus> busProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Picasso> picassoProvider) {
    return new VenuesMapFragment_MembersInjector(
        busProvider, venueManagerProvider, errorHandlerProvider, picassoProvider);
  }

  @Override
  public void injectMembers(VenuesMapFragment instance) {
    // The base-class field is injected before the subclass fields.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectVenueManager(instance, venueManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectVenueManager(VenuesMapFragment instance, VenueManager venueManager) {
    instance.venueManager = venueManager;
  }

  public static void injectErrorHandler(VenuesMapFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectPicasso(VenuesMapFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
