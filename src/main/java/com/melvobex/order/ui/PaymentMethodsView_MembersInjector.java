/*
 * Sets the VenueManager field of a PaymentMethodsView from a Provider. The injector only keeps the
 * provider. Each injectMembers call asks it for one value and passes that value to the static
 * injectVenueManager, which callers can also use directly when they already have a VenueManager.
 */
package com.melvobex.order.ui;

import com.melvobex.venue.VenueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodsView_MembersInjector implements MembersInjector<PaymentMethodsView> {
  private final Provider<VenueManager> venueManagerProvider;

  public PaymentMethodsView_MembersInjector(Provider<VenueManager> venueManagerProvider) {
    this.venueManagerProvider = venueManagerProvider;
  }

  public static MembersInjector<PaymentMethodsView> create(
      Provider<VenueManager> venueManagerProvider) {
    return new PaymentMethodsView_MembersInjector(venueManagerProvider);
  }

  @Override
  public void injectMembers(PaymentMethodsView instance) {
    injectVenueManager(instance, venueManagerProvider.get());
  }

  public static void injectVenueManager(PaymentMethodsView instance, VenueManager venueManager) {
    instance.venueManager = venueManager;
  }
}
