/*
 * Builds ErrorHandler instances for Dagger from Providers of the context, the crash reporter and
 * the Retrofit helper.
 */
package com.melvobex.error;

import android.content.Context;

import com.melvobex.error.crash.CrashReporter;
import com.melvobex.util.RetrofitUtils;

import javax.inject.Provider;

public final class ErrorHandler_Factory implements Provider<ErrorHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<RetrofitUtils> retrofitUtilsProvider;

  public ErrorHandler_Factory(
      Provider<Context> contextProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<RetrofitUtils> retrofitUtilsProvider) {
    this.contextProvider = contextProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.retrofitUtilsProvider = retrofitUtilsProvider;
  }

  /**
   * Looks up all three Providers and constructs a new ErrorHandler on each call, caching nothing
   * here.
   */
  @Override
  public ErrorHandler get() {
    return newInstance(contextProvider.get(), crashReporterProvider.get(), retrofitUtilsProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ErrorHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<RetrofitUtils> retrofitUtilsProvider) {
    return new ErrorHandler_Factory(contextProvider, crashReporterProvider, retrofitUtilsProvider);
  }

  /**
   * Constructs from values already in hand without going through the Providers, and get()
   * delegates here.
   */
  public static ErrorHandler newInstance(Context context, CrashReporter crashReporter,
      RetrofitUtils retrofitUtils) {
    return new ErrorHandler(context, crashReporter, retrofitUtils);
  }
}
