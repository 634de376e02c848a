package com.melvobex.app;

import com.melvobex.onboarding.model.DefaultCredentials;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DefaultCredentials from PrdModule.provideDefaultCredentials, throwing
 * NullPointerException if null comes back. The method returns a new object on each call, while the
 * factory itself is a single shared instance held in InstanceHolder.
 */
public final class PrdModule_ProvideDefaultCredentialsFactory implements Provider<DefaultCredentials> {
  @Override
  public DefaultCredentials get() {
    return provideDefaultCredentials();
  }

  public static PrdModule_ProvideDefaultCredentialsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultCredentials provideDefaultCredentials() {
    return Preconditions.checkNotNull(PrdModule.provideDefaultCredentials(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final PrdModule_ProvideDefaultCredentialsFactory INSTANCE = new PrdModule_ProvideDefaultCredentialsFactory();
  }
}
