/*
 * Fills the five injected fields of a SearchVenuesFragment from the providers held since
 * construction. Each injectMembers call fetches one value per provider. The bus goes through the
 * base fragment's static setter. The venue manager, user manager, error handler and Picasso go
 * through this class's own setters, in that order. Each static setter assigns one field directly,
 * so code can set one field without building an injector.
 */
package com.melvobex.venue.ui;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.user.UserManager;
import com.melvobex.venue.VenueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchVenuesFragment_MembersInjector implements MembersInjector<SearchVenuesFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * The providers are only stored here; no value is fetched until injectMembers runs, so each
   * injection receives whatever the provider returns at that moment.
   */
  public SearchVenuesFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Picasso> picassoProvider) {
    this.busProvider = busProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<SearchVenuesFragment> create(
      Provider<Bus> busProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Picasso> picassoProvider) {
    return new SearchVenuesFragment_MembersInjector(
        busProvider, venueManagerProvider, userManagerProvider, errorHandlerProvider, picassoProvider);
  }

  @Override
  public void injectMembers(SearchVenuesFragment instance) {
    // The bus field is declared on the fragment's base class, so it is set through that class's
    // setter. The other four fields are assigned on SearchVenuesFragment itself.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectVenueManager(instance, venueManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectVenueManager(SearchVenuesFragment instance, VenueManager venueManager) {
    instance.venueManager = venueManager;
  }

  public static void injectUserManager(SearchVenuesFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectErrorHandler(SearchVenuesFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectPicasso(SearchVenuesFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
