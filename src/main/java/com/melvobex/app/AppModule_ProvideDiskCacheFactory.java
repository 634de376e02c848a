package com.melvobex.app;

import android.content.Context;

import com.google.gson.Gson;
import com.melvobex.cache.DiskCache;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the DiskCache from a Context and the shared Gson, both read from their providers when
 * get() runs, through AppModule.provideDiskCache. That method wraps them in a PreferencesDiskCache
 * named ticket_cache. A null result throws NullPointerException.
 */
public final class AppModule_ProvideDiskCacheFactory implements Provider<DiskCache> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideDiskCacheFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DiskCache get() {
    return provideDiskCache(contextProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideDiskCacheFactory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideDiskCacheFactory(contextProvider, gsonProvider);
  }

  /**
   * Static path for callers that already hold the Context and Gson, skipping the providers.
   */
  public static DiskCache provideDiskCache(Context context, Gson gson) {
    return Preconditions.checkNotNull(AppModule.provideDiskCache(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
