/*
 * Builds the ApiService in layers. A Gson converter factory and an OkHttpClient that runs
 * TicketInterceptor and then the logging interceptor feed a Retrofit instance, whose base URL a
 * system property can replace. All four bindings are @Singleton, so within a component the app
 * shares one client and one ApiService. Calls adapted by RxJava2CallAdapterFactory subscribe on
 * Schedulers.io().
 */
package com.melvobex.app;

import android.content.Context;

import com.google.gson.Gson;
import com.melvobex.BuildConfig;
import com.melvobex.api.ApiService;
import com.melvobex.api.TicketInterceptor;
import com.melvobex.error.crash.CrashReporter;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP stack behind ApiService.
 */
@Module
public class RestModule {

    /**
     * System property that overrides BuildConfig.API_BASE_URL, e.g. to point the app at a local
     * backend.
     */
    private static final String PROPERTY_API_BASE_URL = "api.base.url";

    @Provides
    @Singleton
    static Interceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Release builds set Level.NONE, so the interceptor stays in the chain but writes nothing;
        // debug builds log full request and response bodies.
        interceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    @Provides
    @Singleton
    static OkHttpClient provideOkHttpClientApi(Context context, Interceptor loggingInterceptor,
            TicketInterceptor ticketInterceptor, CrashReporter crashReporter) {
        // The logger comes last so it sees the headers TicketInterceptor adds.
        return new OkHttpClient.Builder()
                .addInterceptor(ticketInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    @Provides
    @Singleton
    static Converter.Factory provideConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    @Provides
    @Singleton
    static ApiService provideApiService(OkHttpClient okHttpClient, Converter.Factory converterFactory) {
        // The base URL comes from the api.base.url system property when it is set, else from
        // BuildConfig.API_BASE_URL. Retrofit's baseUrl rejects a URL whose path does not end in a
        // slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(PROPERTY_API_BASE_URL, BuildConfig.API_BASE_URL))
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ApiService.class);
    }
}
