/*
 * Keeps the device's push token registered with the backend. The constructor subscribes to the
 * event bus and fetches the first token into tokenSubject; later tokens arrive through
 * onTokenChanged. register() combines the latest token with pushEnabled and sends a registration
 * request for every enabled combination. unregister() stops that stream and returns the backend
 * call for the caller to run.
 */
package com.melvobex.push;

import android.annotation.SuppressLint;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.melvobex.BuildConfig;
import com.melvobex.api.ApiService;
import com.melvobex.api.model.RegisterDeviceRequest;
import com.melvobex.error.ErrorHandler;
import com.melvobex.push.event.TokenChangedEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import timber.log.Timber;

public class PushManager {

    private final ApiService apiService;
    /**
     * BehaviorSubject replays its latest token, so register() still sees a token that arrived
     * before it was called.
     */
    private final BehaviorSubject<String> tokenSubject = BehaviorSubject.create();
    /**
     * Starts as true, so the first token by itself is enough to trigger registration.
     */
    private final BehaviorSubject<Boolean> pushEnabled = BehaviorSubject.createDefault(true);
    protected final CompositeDisposable subscriptions = new CompositeDisposable();

    @SuppressLint("CheckResult")
    public PushManager(ApiService apiService, Bus bus, TokenProvider tokenProvider, ErrorHandler errorHandler) {
        this.apiService = apiService;

        // Register bus
        bus.register(this);

        // Get initial token
        Observable.just(1)
                .observeOn(Schedulers.io())
                .map(ignored -> tokenProvider.getToken())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String token) {
                        // Runs on the IO thread because observeOn comes before map, so getToken
                        // never blocks the main thread. A null token makes map fail, and that
                        // failure goes to onError below, where it is only logged.
                        tokenSubject.onNext(token);
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorHandler.logError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Do nothing
                    }
                });
    }

    public void register() {
        Timber.d("Support for push messages = %b", BuildConfig.IS_FEATURE_PUSH_ENABLED);
        // combineLatest waits until both subjects hold a value, then emits again on each change,
        // so every new token triggers another registerDevice call. Each register() call adds one
        // more chain. An error from registerDevice ends that chain, and later tokens are not sent
        // until register() runs again.
        subscriptions.add(
            Observable.combineLatest(tokenSubject, pushEnabled, (token, isEnabled) -> new State(token, isEnabled))
                .doOnNext(state -> Timber.d("Push state = %s", state))
                .filter(state -> state.isEnabled)
                .map(state -> {
                    RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest();
                    registerDeviceRequest.token = state.token;
                    return registerDeviceRequest;
                })
                .flatMapCompletable(apiService::registerDevice)
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Do nothing
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable);
                    }
                })
        );
    }

    public Completable unregister() {
        // clear disposes the registration chain but leaves the container usable, so register() can
        // be called again. The returned Completable does nothing until it is subscribed.
        subscriptions.clear();
        return apiService.unregisterDevice();
    }

    @Subscribe
    public void onTokenChanged(TokenChangedEvent event) {
        tokenSubject.onNext(event.token);
    }

    private class State {

        public final String token;
        private boolean isEnabled;

        public State(String token, boolean isEnabled) {
            this.token = token;
            this.isEnabled = isEnabled;
        }

        @Override
        public String toString() {
            return "State{" +
                "tokenSubject='" + token + '\'' +
                ", isEnabled=" + isEnabled +
                '}';
        }
    }
}
