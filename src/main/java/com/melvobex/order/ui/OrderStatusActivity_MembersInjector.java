/*
 * Injects all nine fields of an OrderStatusActivity. That class declares no members of its own, so
 * every field comes from its ancestors. The bus is written through BaseActivity_MembersInjector
 * and the user manager through AuthenticatedActivity_MembersInjector. The remaining seven,
 * inherited from OrderCompletedActivity or above, are written through the static inject methods
 * here. The constructor or create stores the providers, and they are resolved only when
 * injectMembers runs, with one get() per field.
 */
package com.melvobex.order.ui;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.EventManager;
import com.melvobex.order.OrderManager;
import com.melvobex.ui.BaseActivity_MembersInjector;
import com.melvobex.user.AuthenticatedActivity_MembersInjector;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;
import com.melvobex.venue.VenueManager;
import com.melvobex.wallet.WalletManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderStatusActivity_MembersInjector implements MembersInjector<OrderStatusActivity> {
  /**
   * Nine providers, one per injected field. The constructor and create take them in the same order
   * in which injectMembers writes them.
   */
  private final Provider<Bus> busProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<WalletManager> walletManagerProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<Picasso> picassoProvider;

  public OrderStatusActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Formatter> formatterProvider,
      Provider<Picasso> picassoProvider) {
    this.busProvider = busProvider;
    this.userManagerProvider = userManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.formatterProvider = formatterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<OrderStatusActivity> create(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Formatter> formatterProvider,
      Provider<Picasso> picassoProvider) {
    // Every provider type differs, so arguments passed in the wrong order fail to compile rather
    // than filling the wrong field.
    return new OrderStatusActivity_MembersInjector(busProvider, userManagerProvider, orderManagerProvider, walletManagerProvider, eventManagerProvider, venueManagerProvider, errorHandlerProvider, formatterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(OrderStatusActivity instance) {
    // Ancestor fields come first: BaseActivity's bus, then AuthenticatedActivity's user manager,
    // then the rest. A provider that throws leaves every later field unwritten.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectWalletManager(instance, walletManagerProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectVenueManager(instance, venueManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectOrderManager(OrderStatusActivity instance,
      OrderManager orderManager) {
    // Written through the subclass reference. The field is inherited, since OrderStatusActivity
    // declares none, and must be accessible from this package.
    instance.orderManager = orderManager;
  }

  public static void injectWalletManager(OrderStatusActivity instance,
      WalletManager walletManager) {
    instance.walletManager = walletManager;
  }

  public static void injectEventManager(OrderStatusActivity instance,
      EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectVenueManager(OrderStatusActivity instance,
      VenueManager venueManager) {
    instance.venueManager = venueManager;
  }

  public static void injectErrorHandler(OrderStatusActivity instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFormatter(OrderStatusActivity instance, Formatter formatter) {
    // None of these writes checks for null; a null from a provider is stored as it is.
    instance.formatter = formatter;
  }

  public static void injectPicasso(OrderStatusActivity instance, Picasso picasso) {
    // Static and public like the others, so an injector for a subclass can reuse it for this one
    // field, just as this class reuses the base-class injectors.
    instance.picasso = picasso;
  }
}
