package com.melvobex.app;

import android.content.Context;

import com.melvobex.error.crash.CrashReporter;
import com.melvobex.util.RetrofitUtils;
import com.squareup.otto.Bus;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the CrashReporter by taking a Context, Bus and RetrofitUtils from their providers and
 * passing them to AppModule.provideCrashReporter, which picks the Timber or Sentry reporter by
 * build type. The factory holds the providers, not their values, so nothing is built until get()
 * is called. A null result throws NullPointerException.
 */
public final class AppModule_ProvideCrashReporterFactory implements Provider<CrashReporter> {
  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<RetrofitUtils> retrofitUtilsProvider;

  public AppModule_ProvideCrashReporterFactory(Provider<Context> contextProvider, Provider<Bus> busProvider, Provider<RetrofitUtils> retrofitUtilsProvider) {
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.retrofitUtilsProvider = retrofitUtilsProvider;
  }

  @Override
  public CrashReporter get() {
    // The three dependencies are fetched in argument order on every call, and this method caches
    // nothing of its own.
    return provideCrashReporter(contextProvider.get(), busProvider.get(), retrofitUtilsProvider.get());
  }

  public static AppModule_ProvideCrashReporterFactory create(Provider<Context> contextProvider, Provider<Bus> busProvider, Provider<RetrofitUtils> retrofitUtilsProvider) {
    return new AppModule_ProvideCrashReporterFactory(contextProvider, busProvider, retrofitUtilsProvider);
  }

  public static CrashReporter provideCrashReporter(Context context, Bus bus, RetrofitUtils retrofitUtils) {
    return Preconditions.checkNotNull(AppModule.provideCrashReporter(context, bus, retrofitUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
