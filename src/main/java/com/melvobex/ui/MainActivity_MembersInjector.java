/*
 * Fills MainActivity's dependencies from a set of providers. injectMembers calls get() once on
 * each provider and assigns the results in a fixed order: the bus through BaseActivity's injector,
 * the superclass user manager through AuthenticatedActivity's injector, then this class's five
 * fields. Two UserManager providers exist because the superclass field and
 * MainActivity.userManager are separate fields, each filled by its own get() call. The static
 * inject methods write MainActivity's package-private fields directly, which needs this shared
 * package. create builds the same object as the constructor.
 */
package com.melvobex.ui;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.EventManager;
import com.melvobex.order.OrderManager;
import com.melvobex.user.AuthenticatedActivity_MembersInjector;
import com.melvobex.user.UserManager;
import com.melvobex.wallet.WalletManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Every injectMembers call asks each provider again; whether the same instance returns depends
   * on the provider's scope.
   */
  private final Provider<Bus> busProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * This one feeds MainActivity.userManager; userManagerProvider feeds the field inherited from
   * AuthenticatedActivity.
   */
  private final Provider<UserManager> userManagerProvider2;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<WalletManager> walletManagerProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public MainActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserManager> userManagerProvider2,
      Provider<OrderManager> orderManagerProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.busProvider = busProvider;
    this.userManagerProvider = userManagerProvider;
    this.userManagerProvider2 = userManagerProvider2;
    this.orderManagerProvider = orderManagerProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserManager> userManagerProvider2,
      Provider<OrderManager> orderManagerProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new MainActivity_MembersInjector(busProvider, userManagerProvider, userManagerProvider2, orderManagerProvider, walletManagerProvider, eventManagerProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Superclass fields are set before this class's own fields.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    injectUserManager(instance, userManagerProvider2.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectWalletManager(instance, walletManagerProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * These static setters each assign one field and can be called alone without building an
   * injector.
   */
  public static void injectUserManager(MainActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectOrderManager(MainActivity instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectWalletManager(MainActivity instance, WalletManager walletManager) {
    instance.walletManager = walletManager;
  }

  public static void injectEventManager(MainActivity instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectErrorHandler(MainActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
