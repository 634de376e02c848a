/*
 * Supplies PushManager instances to Dagger from four providers. Each get() pulls fresh
 * dependencies and builds a new PushManager, which registers on the bus and starts its own token
 * fetch. This class does not cache the result, so any sharing of one instance must come from how
 * this provider is scoped.
 */
package com.melvobex.push;

import com.squareup.otto.Bus;
import com.melvobex.api.ApiService;
import com.melvobex.error.ErrorHandler;

import javax.inject.Provider;

public final class PushManager_Factory implements Provider<PushManager> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Bus> busProvider;

  private final Provider<TokenProvider> tokenProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public PushManager_Factory(Provider<ApiService> apiServiceProvider, Provider<Bus> busProvider,
      Provider<TokenProvider> tokenProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.busProvider = busProvider;
    this.tokenProvider = tokenProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public PushManager get() {
    return newInstance(apiServiceProvider.get(), busProvider.get(), tokenProvider.get(), errorHandlerProvider.get());
  }

  public static PushManager_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<Bus> busProvider, Provider<TokenProvider> tokenProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new PushManager_Factory(apiServiceProvider, busProvider, tokenProvider, errorHandlerProvider);
  }

  /**
   * Builds a PushManager directly from dependencies that are already available, without going
   * through providers.
   */
  public static PushManager newInstance(ApiService apiService, Bus bus, TokenProvider tokenProvider,
      ErrorHandler errorHandler) {
    return new PushManager(apiService, bus, tokenProvider, errorHandler);
  }
}
