package com.melvobex.app;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Supplies the HTTP logging Interceptor from RestModule.provideLoggingInterceptor, whose level
 * follows BuildConfig.DEBUG, and throws NullPointerException on a null result. Since it needs no
 * inputs, it is a single factory built lazily in InstanceHolder.
 */
public final class RestModule_ProvideLoggingInterceptorFactory implements Provider<Interceptor> {
  @Override
  public Interceptor get() {
    return provideLoggingInterceptor();
  }

  public static RestModule_ProvideLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNull(RestModule.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final RestModule_ProvideLoggingInterceptorFactory INSTANCE = new RestModule_ProvideLoggingInterceptorFactory();
  }
}
