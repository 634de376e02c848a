/*
 * Supplies a MediaPlayer from AndroidModule.provideMediaPlayer, rejecting a null result with a
 * NullPointerException. create() always returns the same factory, yet every get() yields a fresh
 * MediaPlayer, so each injection site gets its own player.
 */
package com.melvobex.app;

import android.media.MediaPlayer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideMediaPlayerFactory implements Provider<MediaPlayer> {
  @Override
  public MediaPlayer get() {
    return provideMediaPlayer();
  }

  public static AndroidModule_ProvideMediaPlayerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaPlayer provideMediaPlayer() {
    return Preconditions.checkNotNull(AndroidModule.provideMediaPlayer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final AndroidModule_ProvideMediaPlayerFactory INSTANCE = new AndroidModule_ProvideMediaPlayerFactory();
  }
}
