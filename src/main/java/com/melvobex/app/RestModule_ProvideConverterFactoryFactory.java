package com.melvobex.app;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Wraps the shared Gson in a Retrofit GsonConverterFactory through
 * RestModule.provideConverterFactory, reading Gson from its provider when get() runs. As a result,
 * API bodies use the same OffsetDateTime adapter as the rest of the app. A null result throws
 * NullPointerException.
 */
public final class RestModule_ProvideConverterFactoryFactory implements Provider<Converter.Factory> {
  private final Provider<Gson> gsonProvider;

  public RestModule_ProvideConverterFactoryFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory(gsonProvider.get());
  }

  public static RestModule_ProvideConverterFactoryFactory create(Provider<Gson> gsonProvider) {
    return new RestModule_ProvideConverterFactoryFactory(gsonProvider);
  }

  public static Converter.Factory provideConverterFactory(Gson gson) {
    return Preconditions.checkNotNull(RestModule.provideConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
