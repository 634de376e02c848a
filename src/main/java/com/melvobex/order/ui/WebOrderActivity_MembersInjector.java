/*
 * Fills all six injected fields of a WebOrderActivity, including inherited ones, each from its own
 * Provider. injectMembers first sets the bus through BaseActivity_MembersInjector and the
 * userManager that AuthenticatedActivity_MembersInjector handles. It then sets the four fields
 * WebOrderActivity declares, each through its own static inject method. Each injectMembers call
 * asks every provider for a value exactly once.
 */
package com.melvobex.order.ui;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.order.OrderManager;
import com.melvobex.ui.BaseActivity_MembersInjector;
import com.melvobex.user.AuthenticatedActivity_MembersInjector;
import com.melvobex.user.UserManager;
import com.melvobex.venue.VenueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebOrderActivity_MembersInjector implements MembersInjector<WebOrderActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * WebOrderActivity declares its own userManager field, so it and the one set through
   * AuthenticatedActivity_MembersInjector are filled separately, one from each UserManager
   * provider.
   */
  private final Provider<UserManager> userManagerProvider2;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * The two UserManager parameters share a type, so passing them in swapped order still compiles
   * but fills the other field.
   */
  public WebOrderActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserManager> userManagerProvider2,
      Provider<OrderManager> orderManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.busProvider = busProvider;
    this.userManagerProvider = userManagerProvider;
    this.userManagerProvider2 = userManagerProvider2;
    this.orderManagerProvider = orderManagerProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<WebOrderActivity> create(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserManager> userManagerProvider2,
      Provider<OrderManager> orderManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new WebOrderActivity_MembersInjector(busProvider, userManagerProvider, userManagerProvider2, orderManagerProvider, venueManagerProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(WebOrderActivity instance) {
    // Inherited fields are set before the activity's own fields, and the providers are called in
    // this same order.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    // This static method writes the userManager declared in WebOrderActivity, not the one handled
    // on the line above.
    injectUserManager(instance, userManagerProvider2.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectVenueManager(instance, venueManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectUserManager(WebOrderActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectOrderManager(WebOrderActivity instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectVenueManager(WebOrderActivity instance, VenueManager venueManager) {
    instance.venueManager = venueManager;
  }

  public static void injectErrorHandler(WebOrderActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
