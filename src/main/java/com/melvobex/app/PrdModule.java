package com.melvobex.app;

import com.melvobex.onboarding.model.DefaultCredentials;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Production flavour: no credentials are filled in ahead, so every field stays null.
 */
@Module
public class PrdModule {

    @Provides
    @Singleton
    static DefaultCredentials provideDefaultCredentials() {
        return new DefaultCredentials();
    }
}
