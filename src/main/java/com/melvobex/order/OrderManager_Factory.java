/*
 * Supplies OrderManager instances for dependency injection. The factory keeps one provider per
 * constructor argument, and each get call asks every provider for a value in constructor order and
 * builds a new manager through newInstance. create and the constructor are two equivalent ways to
 * build the factory, while newInstance lets callers that already hold the dependencies construct
 * the manager directly.
 */
package com.melvobex.order;

import android.content.Context;

import com.melvobex.api.ApiService;
import com.melvobex.error.ErrorHandler;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;
import com.melvobex.wallet.WalletManager;

import javax.inject.Provider;

public final class OrderManager_Factory implements Provider<OrderManager> {
  /**
   * Providers are stored unresolved; no dependency is fetched until get runs.
   */
  private final Provider<WalletManager> walletManagerProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Formatter> formatterProvider;

  public OrderManager_Factory(
      Provider<WalletManager> walletManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Context> contextProvider,
      Provider<Formatter> formatterProvider) {
    this.walletManagerProvider = walletManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.contextProvider = contextProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public OrderManager get() {
    // Builds a fresh OrderManager on every call; whether dependencies are shared depends on what
    // each provider returns.
    return newInstance(
        walletManagerProvider.get(),
        apiServiceProvider.get(),
        userManagerProvider.get(),
        errorHandlerProvider.get(),
        contextProvider.get(),
        formatterProvider.get());
  }

  public static OrderManager_Factory create(
      Provider<WalletManager> walletManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Context> contextProvider,
      Provider<Formatter> formatterProvider) {
    return new OrderManager_Factory(
        walletManagerProvider,
        apiServiceProvider,
        userManagerProvider,
        errorHandlerProvider,
        contextProvider,
        formatterProvider);
  }

  /**
   * Argument order matches the OrderManager constructor, which also uses the given Context to look
   * up the notification service.
   */
  public static OrderManager newInstance(
      WalletManager walletManager,
      ApiService apiService,
      UserManager userManager,
      ErrorHandler errorHandler,
      Context context,
      Formatter formatter) {
    return new OrderManager(
        walletManager, apiService, userManager, errorHandler, context, formatter);
  }
}
