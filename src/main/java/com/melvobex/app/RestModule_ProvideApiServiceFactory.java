package com.melvobex.app;

import com.melvobex.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Converter;

/**
 * Builds the ApiService by taking the OkHttpClient and the converter factory from their providers
 * and handing them to RestModule.provideApiService, which assembles Retrofit and creates the
 * service. The providers are read only when get() runs. A null result throws NullPointerException.
 */
public final class RestModule_ProvideApiServiceFactory implements Provider<ApiService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public RestModule_ProvideApiServiceFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> converterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(okHttpClientProvider.get(), converterFactoryProvider.get());
  }

  public static RestModule_ProvideApiServiceFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> converterFactoryProvider) {
    return new RestModule_ProvideApiServiceFactory(okHttpClientProvider, converterFactoryProvider);
  }

  /**
   * Static path that takes ready values and bypasses the providers.
   */
  public static ApiService provideApiService(OkHttpClient okHttpClient, Converter.Factory converterFactory) {
    return Preconditions.checkNotNull(RestModule.provideApiService(okHttpClient, converterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
