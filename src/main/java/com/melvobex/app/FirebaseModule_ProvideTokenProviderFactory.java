package com.melvobex.app;

import com.melvobex.push.TokenProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a new FirebaseTokenProvider on each get() through FirebaseModule.provideTokenProvider,
 * throwing NullPointerException on a null result. Since it needs no inputs, one factory is shared,
 * created lazily in InstanceHolder on the first create().
 */
public final class FirebaseModule_ProvideTokenProviderFactory implements Provider<TokenProvider> {
  @Override
  public TokenProvider get() {
    return provideTokenProvider();
  }

  public static FirebaseModule_ProvideTokenProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenProvider provideTokenProvider() {
    return Preconditions.checkNotNull(FirebaseModule.provideTokenProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final FirebaseModule_ProvideTokenProviderFactory INSTANCE = new FirebaseModule_ProvideTokenProviderFactory();
  }
}
