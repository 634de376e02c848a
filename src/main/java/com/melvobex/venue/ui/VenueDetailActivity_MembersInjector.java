/*
 * Fills the three injected fields of a VenueDetailActivity from providers stored at construction.
 * Each injectMembers call fetches one value per provider. It sets the bus through the base
 * activity's static setter, the user manager through the authenticated activity's setter, and the
 * error handler through this class's own setter. The static setters can also be called alone to
 * set one field.
 */
package com.melvobex.venue.ui;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseActivity_MembersInjector;
import com.melvobex.user.AuthenticatedActivity_MembersInjector;
import com.melvobex.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VenueDetailActivity_MembersInjector implements MembersInjector<VenueDetailActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public VenueDetailActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.busProvider = busProvider;
    this.userManagerProvider = userManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<VenueDetailActivity> create(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new VenueDetailActivity_MembersInjector(busProvider, userManagerProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(VenueDetailActivity instance) {
    // The ancestors' fields are set first and the error handler last; the bus and user manager
    // live on superclasses, so their setters come from those classes.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectErrorHandler(VenueDetailActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
