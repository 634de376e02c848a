/*
 * Binds DeviceIdProvider to a FirebaseDeviceIdProvider that is given the ErrorHandler, and
 * TokenProvider to a FirebaseTokenProvider that needs no inputs. Each request constructs a fresh
 * object.
 */
package com.melvobex.app;

import com.melvobex.error.ErrorHandler;
import com.melvobex.push.TokenProvider;
import com.melvobex.push.firebase.FirebaseTokenProvider;
import com.melvobex.security.DeviceIdProvider;
import com.melvobex.security.firebase.FirebaseDeviceIdProvider;

import dagger.Module;
import dagger.Provides;

/**
 * Device id and push token, both from Firebase. Neither binding is scoped.
 */
@Module
public class FirebaseModule {

    @Provides
    static DeviceIdProvider provideDeviceIdProvider(ErrorHandler errorHandler) {
        return new FirebaseDeviceIdProvider(errorHandler);
    }

    @Provides
    static TokenProvider provideTokenProvider() {
        return new FirebaseTokenProvider();
    }
}
