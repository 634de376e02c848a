/*
 * Fills WalletFragment's injected fields from Dagger providers: first the bus through the base
 * fragment's injector, then walletManager, errorHandler and tracker. One provider is held per
 * dependency, and get() is called on each during injectMembers, so whether a value is fresh or
 * shared depends on that provider's scope. The static inject methods each write one
 * package-visible field and can be used apart from injectMembers.
 */
package com.melvobex.wallet.ui;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.tracking.Tracker;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.wallet.WalletManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletFragment_MembersInjector implements MembersInjector<WalletFragment> {
  /**
   * The bus is a BaseFragment field, held here only to be handed to BaseFragment_MembersInjector.
   */
  private final Provider<Bus> busProvider;

  private final Provider<WalletManager> walletManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Tracker> trackerProvider;

  public WalletFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<WalletManager> walletManagerProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Tracker> trackerProvider) {
    this.busProvider = busProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<WalletFragment> create(Provider<Bus> busProvider,
      Provider<WalletManager> walletManagerProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Tracker> trackerProvider) {
    return new WalletFragment_MembersInjector(busProvider, walletManagerProvider, errorHandlerProvider, trackerProvider);
  }

  @Override
  public void injectMembers(WalletFragment instance) {
    // The base-class bus is set first, then the subclass fields in the order of the constructor's
    // parameters.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectWalletManager(instance, walletManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectWalletManager(WalletFragment instance, WalletManager walletManager) {
    // Direct field write, so walletManager in WalletFragment must stay non-private.
    instance.walletManager = walletManager;
  }

  public static void injectErrorHandler(WalletFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectTracker(WalletFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
