/*
 * Sets a WalletDetailLocationFragment's injected fields from four providers. The bus goes through
 * the base fragment's injector, and the wallet manager, error handler and Picasso are set
 * directly. Each injectMembers call asks the providers for values, so their scoping decides
 * whether instances are shared.
 */
package com.melvobex.wallet.ui;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.wallet.WalletManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletDetailLocationFragment_MembersInjector implements MembersInjector<WalletDetailLocationFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<WalletManager> walletManagerProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<Picasso> picassoProvider;

  public WalletDetailLocationFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Picasso> picassoProvider) {
    this.busProvider = busProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<WalletDetailLocationFragment> create(
      Provider<Bus> busProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Picasso> picassoProvider) {
    return new WalletDetailLocationFragment_MembersInjector(
        busProvider, walletManagerProvider, errorHandlerProvider, picassoProvider);
  }

  @Override
  public void injectMembers(WalletDetailLocationFragment instance) {
    // The base class's bus is set first, then this class's three fields, in declaration order.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectWalletManager(instance, walletManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * The static setters let each field be set alone, apart from injectMembers.
   */
  public static void injectWalletManager(
      WalletDetailLocationFragment instance, WalletManager walletManager) {
    instance.walletManager = walletManager;
  }

  public static void injectErrorHandler(
      WalletDetailLocationFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Writes the field directly, so it must stay package-visible in the fragment.
   */
  public static void injectPicasso(
      WalletDetailLocationFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
