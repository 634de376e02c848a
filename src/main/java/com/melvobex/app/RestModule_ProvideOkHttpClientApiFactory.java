package com.melvobex.app;

import android.content.Context;

import com.melvobex.api.TicketInterceptor;
import com.melvobex.error.crash.CrashReporter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the API OkHttpClient by reading a Context, the logging Interceptor, the TicketInterceptor
 * and the CrashReporter from their providers and passing all four to
 * RestModule.provideOkHttpClientApi. Every provider is called on each get(), so asking for the
 * client also asks for the crash reporter and its inputs. A null result throws
 * NullPointerException.
 */
public final class RestModule_ProvideOkHttpClientApiFactory implements Provider<OkHttpClient> {
  private final Provider<Context> contextProvider;

  /**
   * This provider is bound by the plain Interceptor type, so it supplies whatever the graph binds
   * to Interceptor; RestModule binds the logging interceptor there.
   */
  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<TicketInterceptor> ticketInterceptorProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public RestModule_ProvideOkHttpClientApiFactory(Provider<Context> contextProvider, Provider<Interceptor> loggingInterceptorProvider, Provider<TicketInterceptor> ticketInterceptorProvider, Provider<CrashReporter> crashReporterProvider) {
    this.contextProvider = contextProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.ticketInterceptorProvider = ticketInterceptorProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClientApi(contextProvider.get(), loggingInterceptorProvider.get(), ticketInterceptorProvider.get(), crashReporterProvider.get());
  }

  public static RestModule_ProvideOkHttpClientApiFactory create(Provider<Context> contextProvider, Provider<Interceptor> loggingInterceptorProvider, Provider<TicketInterceptor> ticketInterceptorProvider, Provider<CrashReporter> crashReporterProvider) {
    return new RestModule_ProvideOkHttpClientApiFactory(contextProvider, loggingInterceptorProvider, ticketInterceptorProvider, crashReporterProvider);
  }

  /**
   * Static path for callers that already hold all four values, skipping the providers.
   */
  public static OkHttpClient provideOkHttpClientApi(Context context, Interceptor loggingInterceptor, TicketInterceptor ticketInterceptor, CrashReporter crashReporter) {
    return Preconditions.checkNotNull(RestModule.provideOkHttpClientApi(context, loggingInterceptor, ticketInterceptor, crashReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
