/*
 * Binds the app-wide services. The Context is the TicketApp passed to the constructor, and the
 * other services are built from it and from each other: the crash reporter feeds Picasso's error
 * listener, and the Gson with its OffsetDateTime adapter backs both the disk cache and, through
 * RestModule, the API converter. Each binding is @Singleton, so within one component each is built
 * once and shared. Which crash reporter is bound depends on BuildConfig.DEBUG.
 */
package com.melvobex.app;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.BuildConfig;
import com.melvobex.api.ApiService;
import com.melvobex.cache.DiskCache;
import com.melvobex.cache.PreferencesDiskCache;
import com.melvobex.error.ErrorHandler;
import com.melvobex.error.crash.CrashReporter;
import com.melvobex.error.crash.SentryCrashReporter;
import com.melvobex.error.crash.TimberCrashReporter;
import com.melvobex.tracking.ApiTracker;
import com.melvobex.tracking.Tracker;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;
import com.melvobex.util.RetrofitUtils;
import com.melvobex.util.gson.OffsetDateTimeTypeAdapter;
import com.melvobex.util.otto.MainThreadBus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import org.threeten.bp.Clock;
import org.threeten.bp.OffsetDateTime;

/**
 * App-wide singletons. Only the context comes from the instance; every other provider is static.
 */
@Module
public class AppModule {

    /**
     * Storage name handed to PreferencesDiskCache.
     */
    private static final String DISK_CACHE_NAME = "ticket_cache";

    private final TicketApp app;

    public AppModule(TicketApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return app;
    }

    @Provides
    @Singleton
    static Bus provideBus() {
        return new MainThreadBus();
    }

    @Provides
    @Singleton
    static Gson provideGson() {
        // This single Gson instance is shared by the disk cache and the Retrofit converter, so
        // OffsetDateTime values go through this adapter in both.
        return new GsonBuilder()
                .registerTypeAdapter(OffsetDateTime.class, new OffsetDateTimeTypeAdapter())
                .create();
    }

    /**
     * A null DSN makes Sentry look up its own "dsn" setting (e.g. the sentry.dsn system property);
     * without one, Sentry does nothing.
     */
    @Provides
    @Singleton
    static CrashReporter provideCrashReporter(Context context, Bus bus, RetrofitUtils retrofitUtils) {
        // Debug builds get TimberCrashReporter; any other build gets the Sentry reporter below.
        if (BuildConfig.DEBUG) {
            return new TimberCrashReporter(bus, retrofitUtils);
        }
        return new SentryCrashReporter(context, null, bus, retrofitUtils);
    }

    @Provides
    @Singleton
    static DiskCache provideDiskCache(Context context, Gson gson) {
        return new PreferencesDiskCache(context, gson, DISK_CACHE_NAME);
    }

    @Provides
    @Singleton
    static Clock provideClock() {
        // Bound as a Clock so code that needs the current time receives it by injection.
        return Clock.systemUTC();
    }

    @Provides
    @Singleton
    static Formatter provideFormatter(Context context) {
        return new Formatter(context);
    }

    @Provides
    @Singleton
    static Picasso providePicasso(Context context, CrashReporter crashReporter) {
        // Every image load failure Picasso reports is passed to the crash reporter through
        // logException.
        return new Picasso.Builder(context)
                .listener((picasso, uri, exception) -> crashReporter.logException(exception))
                .build();
    }

    @Provides
    @Singleton
    static Tracker provideTracker(Context context, Gson gson, ErrorHandler errorHandler,
            ApiService apiService, UserManager userManager, Bus bus) {
        // Tracker needs ApiService, so building it pulls in the HTTP stack from RestModule as
        // well.
        return new ApiTracker(context, gson, errorHandler, apiService, userManager, bus);
    }
}
