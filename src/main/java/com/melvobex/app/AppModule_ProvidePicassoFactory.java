package com.melvobex.app;

import android.content.Context;

import com.melvobex.error.crash.CrashReporter;
import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds Picasso from a Context and the CrashReporter, read from their providers on each get(),
 * through AppModule.providePicasso, whose listener sends every failed image load to the reporter.
 * Because the CrashReporter is fetched here, asking for Picasso also asks for the crash reporter
 * and its Context, Bus and RetrofitUtils inputs. A null result throws NullPointerException.
 */
public final class AppModule_ProvidePicassoFactory implements Provider<Picasso> {
  private final Provider<Context> contextProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public AppModule_ProvidePicassoFactory(Provider<Context> contextProvider, Provider<CrashReporter> crashReporterProvider) {
    this.contextProvider = contextProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public Picasso get() {
    return providePicasso(contextProvider.get(), crashReporterProvider.get());
  }

  public static AppModule_ProvidePicassoFactory create(Provider<Context> contextProvider, Provider<CrashReporter> crashReporterProvider) {
    return new AppModule_ProvidePicassoFactory(contextProvider, crashReporterProvider);
  }

  public static Picasso providePicasso(Context context, CrashReporter crashReporter) {
    return Preconditions.checkNotNull(AppModule.providePicasso(context, crashReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
