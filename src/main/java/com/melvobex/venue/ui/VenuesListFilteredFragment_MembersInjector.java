/*
 * Dagger MembersInjector that fills the @Inject fields of VenuesListFilteredFragment from four
 * Providers. The bus field declared in BaseFragment is set through
 * BaseFragment_MembersInjector.injectBus, and the three fields of this class are set through the
 * static inject methods. Each Provider is queried once per injectMembers call, so whether the
 * instances are shared depends on how each binding is scoped.
 */
package com.melvobex.venue.ui;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.user.UserManager;
import com.melvobex.venue.VenueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VenuesListFilteredFragment_MembersInjector implements MembersInjector<VenuesListFilteredFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public VenuesListFilteredFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.busProvider = busProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Static factory that does the same as the constructor, keeping the four Providers in the same
   * parameter order.
   */
  public static MembersInjector<VenuesListFilteredFragment> create(
      Provider<Bus> busProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new VenuesListFilteredFragment_MembersInjector(
        busProvider, venueManagerProvider, userManagerProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(VenuesListFilteredFragment instance) {
    // The base-class bus is injected before this class's own fields, so the superclass field is in
    // place first.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectVenueManager(instance, venueManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * The static setters allow a single field to be assigned without running the full injection.
   */
  public static void injectVenueManager(VenuesListFilteredFragment instance, VenueManager venueManager) {
    instance.venueManager = venueManager;
  }

  public static void injectUserManager(VenuesListFilteredFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectErrorHandler(VenuesListFilteredFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
