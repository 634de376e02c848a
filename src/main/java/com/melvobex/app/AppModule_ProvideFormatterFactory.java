package com.melvobex.app;

import android.content.Context;

import com.melvobex.util.Formatter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a Formatter from the Context through AppModule.provideFormatter, reading the Context from
 * its provider only when get() runs. A null result throws NullPointerException. Each create() call
 * makes a new factory tied to the given Context provider.
 */
public final class AppModule_ProvideFormatterFactory implements Provider<Formatter> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideFormatterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Formatter get() {
    return provideFormatter(contextProvider.get());
  }

  public static AppModule_ProvideFormatterFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideFormatterFactory(contextProvider);
  }

  public static Formatter provideFormatter(Context context) {
    return Preconditions.checkNotNull(AppModule.provideFormatter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
