package com.melvobex.app;

import android.content.Context;

import com.google.gson.Gson;
import com.melvobex.api.ApiService;
import com.melvobex.error.ErrorHandler;
import com.melvobex.tracking.Tracker;
import com.melvobex.user.UserManager;
import com.squareup.otto.Bus;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the Tracker by fetching six dependencies from their providers: Context, Gson,
 * ErrorHandler, ApiService, UserManager and Bus. It passes them, in that order, to
 * AppModule.provideTracker, which returns an ApiTracker. Nothing is fetched until get() runs, and
 * then all six are, so asking for a Tracker also pulls in the ApiService and the HTTP stack behind
 * it. A null result throws NullPointerException.
 */
public final class AppModule_ProvideTrackerFactory implements Provider<Tracker> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Bus> busProvider;

  public AppModule_ProvideTrackerFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<ApiService> apiServiceProvider, Provider<UserManager> userManagerProvider, Provider<Bus> busProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public Tracker get() {
    // Each call fetches all six inputs again and builds through AppModule, with no caching of its
    // own.
    return provideTracker(contextProvider.get(), gsonProvider.get(), errorHandlerProvider.get(), apiServiceProvider.get(), userManagerProvider.get(), busProvider.get());
  }

  public static AppModule_ProvideTrackerFactory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<ApiService> apiServiceProvider, Provider<UserManager> userManagerProvider, Provider<Bus> busProvider) {
    return new AppModule_ProvideTrackerFactory(contextProvider, gsonProvider, errorHandlerProvider, apiServiceProvider, userManagerProvider, busProvider);
  }

  /**
   * Static path for callers that already hold all six values; it skips the providers entirely.
   */
  public static Tracker provideTracker(Context context, Gson gson, ErrorHandler errorHandler, ApiService apiService, UserManager userManager, Bus bus) {
    return Preconditions.checkNotNull(AppModule.provideTracker(context, gson, errorHandler, apiService, userManager, bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
