/*
 * Fills ReceiveTicketActivity's injected fields from four providers. injectMembers first sets the
 * bus and user manager that the parent classes declare, using those classes' own injectors, then
 * sets the wallet manager and error handler. Each injectMembers call asks every provider again, so
 * the activity receives whatever instances the providers return at that moment.
 */
package com.melvobex.wallet.ui;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseActivity_MembersInjector;
import com.melvobex.user.AuthenticatedActivity_MembersInjector;
import com.melvobex.user.UserManager;
import com.melvobex.wallet.WalletManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveTicketActivity_MembersInjector
    implements MembersInjector<ReceiveTicketActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<WalletManager> walletManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public ReceiveTicketActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.busProvider = busProvider;
    this.userManagerProvider = userManagerProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<ReceiveTicketActivity> create(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new ReceiveTicketActivity_MembersInjector(
        busProvider, userManagerProvider, walletManagerProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(ReceiveTicketActivity instance) {
    // Parent-class fields are set first, through the parent injectors' static setters.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    injectWalletManager(instance, walletManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * These static setters write the activity's fields directly, so those fields must be reachable
   * from this package rather than private.
   */
  public static void injectWalletManager(
      ReceiveTicketActivity instance, WalletManager walletManager) {
    instance.walletManager = walletManager;
  }

  public static void injectErrorHandler(
      ReceiveTicketActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
