/*
 * Sets a WalletDetailInfoFragment's injected fields from three providers: the bus through the base
 * fragment's injector, then the wallet manager and error handler directly. Each injectMembers call
 * asks the providers for values, so their scoping decides whether instances are shared.
 */
package com.melvobex.wallet.ui;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.wallet.WalletManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletDetailInfoFragment_MembersInjector implements MembersInjector<WalletDetailInfoFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<WalletManager> walletManagerProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;

  public WalletDetailInfoFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.busProvider = busProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<WalletDetailInfoFragment> create(
      Provider<Bus> busProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new WalletDetailInfoFragment_MembersInjector(
        busProvider, walletManagerProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(WalletDetailInfoFragment instance) {
    // The base class's bus is set first, then this class's own fields.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectWalletManager(instance, walletManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * The static setters let each field be set alone, apart from injectMembers.
   */
  public static void injectWalletManager(
      WalletDetailInfoFragment instance, WalletManager walletManager) {
    instance.walletManager = walletManager;
  }

  public static void injectErrorHandler(
      WalletDetailInfoFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
