/*
 * Fills WalletDetailActivity's injected fields from nine providers. injectMembers first sets the
 * bus and user manager that the parent classes declare, then the activity's own fields in their
 * declaration order. The activity declares its own userManager beside the parent's, so a second
 * user manager provider feeds it; whether both give the same object depends on how the providers
 * are bound.
 */
package com.melvobex.wallet.ui;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.error.ErrorHandler;
import com.melvobex.tracking.Tracker;
import com.melvobex.ui.BaseActivity_MembersInjector;
import com.melvobex.user.AuthenticatedActivity_MembersInjector;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;
import com.melvobex.wallet.WalletManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletDetailActivity_MembersInjector
    implements MembersInjector<WalletDetailActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<WalletManager> walletManagerProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Feeds the activity's own userManager field; the provider above feeds the parent class's field
   * of the same type.
   */
  private final Provider<UserManager> userManagerProvider2;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Tracker> trackerProvider;

  public WalletDetailActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<UserManager> userManagerProvider2,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Formatter> formatterProvider,
      Provider<Gson> gsonProvider,
      Provider<Tracker> trackerProvider) {
    this.busProvider = busProvider;
    this.userManagerProvider = userManagerProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.picassoProvider = picassoProvider;
    this.userManagerProvider2 = userManagerProvider2;
    this.errorHandlerProvider = errorHandlerProvider;
    this.formatterProvider = formatterProvider;
    this.gsonProvider = gsonProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<WalletDetailActivity> create(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<UserManager> userManagerProvider2,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Formatter> formatterProvider,
      Provider<Gson> gsonProvider,
      Provider<Tracker> trackerProvider) {
    return new WalletDetailActivity_MembersInjector(
        busProvider,
        userManagerProvider,
        walletManagerProvider,
        picassoProvider,
        userManagerProvider2,
        errorHandlerProvider,
        formatterProvider,
        gsonProvider,
        trackerProvider);
  }

  @Override
  public void injectMembers(WalletDetailActivity instance) {
    // Parent-class fields go first, through the parent injectors' static setters.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    injectWalletManager(instance, walletManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
    // Writes the activity's own userManager field, distinct from the parent's one set above.
    injectUserManager(instance, userManagerProvider2.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectGson(instance, gsonProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Public static setters in the same form as the parent injectors' setters that this class calls;
   * each writes one field the activity exposes to this package.
   */
  public static void injectWalletManager(
      WalletDetailActivity instance, WalletManager walletManager) {
    instance.walletManager = walletManager;
  }

  public static void injectPicasso(WalletDetailActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectUserManager(WalletDetailActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectErrorHandler(
      WalletDetailActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFormatter(WalletDetailActivity instance, Formatter formatter) {
    instance.formatter = formatter;
  }

  public static void injectGson(WalletDetailActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectTracker(WalletDetailActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
