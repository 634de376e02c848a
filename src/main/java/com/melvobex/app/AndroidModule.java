package com.melvobex.app;

import android.media.MediaPlayer;

import com.melvobex.device.AndroidDeviceNameProvider;
import com.melvobex.device.DeviceNameProvider;

import dagger.Module;
import dagger.Provides;

/**
 * Platform objects. Neither binding is scoped, so each injection gets a new instance.
 */
@Module
public class AndroidModule {

    @Provides
    static DeviceNameProvider provideDeviceNameProvider() {
        return new AndroidDeviceNameProvider();
    }

    @Provides
    static MediaPlayer provideMediaPlayer() {
        return new MediaPlayer();
    }
}
