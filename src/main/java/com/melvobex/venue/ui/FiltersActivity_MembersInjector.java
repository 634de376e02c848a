/*
 * Injects FiltersActivity's dependencies for Dagger. injectMembers takes a fresh value from each
 * provider and assigns them in class order. The bus for BaseActivity and the user manager for
 * AuthenticatedActivity are set first through their own injectors, then this activity's venue
 * manager and error handler. The static inject methods write the package-private fields directly,
 * so those fields must stay non-private.
 */
package com.melvobex.venue.ui;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseActivity_MembersInjector;
import com.melvobex.user.AuthenticatedActivity_MembersInjector;
import com.melvobex.user.UserManager;
import com.melvobex.venue.VenueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FiltersActivity_MembersInjector implements MembersInjector<FiltersActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public FiltersActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.busProvider = busProvider;
    this.userManagerProvider = userManagerProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<FiltersActivity> create(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new FiltersActivity_MembersInjector(busProvider, userManagerProvider, venueManagerProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(FiltersActivity instance) {
    // Superclass fields are set first, following the class hierarchy from the top down.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    injectVenueManager(instance, venueManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Assigns the field directly; a null value is stored as is.
   */
  public static void injectVenueManager(FiltersActivity instance, VenueManager venueManager) {
    instance.venueManager = venueManager;
  }

  public static void injectErrorHandler(FiltersActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
