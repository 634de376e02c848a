/*
 * Fills the injectable fields of WalletDetailTicketsFragment from Dagger providers. The
 * constructor and create keep one provider per dependency. injectMembers pulls a value from each
 * provider, assigns the bus through the base fragment's injector first, and then sets the
 * fragment's own fields. The static inject methods each set a single field; injectMembers calls
 * them, and they can also be called on their own.
 */
package com.melvobex.wallet.ui;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.error.ErrorHandler;
import com.melvobex.tracking.Tracker;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.util.Formatter;
import com.melvobex.wallet.WalletManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletDetailTicketsFragment_MembersInjector implements MembersInjector<WalletDetailTicketsFragment> {
  /**
   * The bus belongs to BaseFragment; it is held here only so that injectMembers can pass it to
   * BaseFragment_MembersInjector.
   */
  private final Provider<Bus> busProvider;

  private final Provider<WalletManager> walletManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<Tracker> trackerProvider;

  public WalletDetailTicketsFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<WalletManager> walletManagerProvider, Provider<Picasso> picassoProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Formatter> formatterProvider,
      Provider<Tracker> trackerProvider) {
    this.busProvider = busProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.picassoProvider = picassoProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.formatterProvider = formatterProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<WalletDetailTicketsFragment> create(Provider<Bus> busProvider,
      Provider<WalletManager> walletManagerProvider, Provider<Picasso> picassoProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Formatter> formatterProvider,
      Provider<Tracker> trackerProvider) {
    // Arguments are passed in the same order as the constructor's parameters, so the order of the
    // providers matters.
    return new WalletDetailTicketsFragment_MembersInjector(busProvider, walletManagerProvider, picassoProvider, errorHandlerProvider, formatterProvider, trackerProvider);
  }

  @Override
  public void injectMembers(WalletDetailTicketsFragment instance) {
    // get() is called on every injection, so whether instances are shared depends on each
    // provider's scope, not on this class. The base-class bus is set before the subclass fields.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectWalletManager(instance, walletManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectWalletManager(WalletDetailTicketsFragment instance,
      WalletManager walletManager) {
    // Writes the package-visible field directly, so the field in the fragment must not be made
    // private.
    instance.walletManager = walletManager;
  }

  public static void injectPicasso(WalletDetailTicketsFragment instance, Picasso picasso) {
    // picasso and formatter are injected even though the fragment's shown code never reads them.
    instance.picasso = picasso;
  }

  public static void injectErrorHandler(WalletDetailTicketsFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFormatter(WalletDetailTicketsFragment instance, Formatter formatter) {
    instance.formatter = formatter;
  }

  public static void injectTracker(WalletDetailTicketsFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
