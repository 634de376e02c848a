/*
 * Keeps the signed-in user in a BehaviorSubject, restores it from disk when built, and keeps disk,
 * push registration and bus events in step as the user changes. One shared LOGGED_OUT_USER
 * instance marks the logged-out state; it is compared by identity and filtered out of getUser.
 * Onboarding puts the authenticated user straight into the subject, and completeOnboarding then
 * sends it through setUser so the login side effects run.
 */
package com.melvobex.user;

import android.annotation.SuppressLint;

import com.squareup.otto.Bus;
import com.melvobex.api.ApiService;
import com.melvobex.api.model.AuthenticationRequest;
import com.melvobex.api.model.AuthenticationResponse;
import com.melvobex.api.model.EventId;
import com.melvobex.api.model.SigninRequest;
import com.melvobex.api.model.SigninResponse;
import com.melvobex.api.model.User;
import com.melvobex.cache.DiskCache;
import com.melvobex.device.DeviceNameProvider;
import com.melvobex.device.DeviceRepo;
import com.melvobex.push.PushManager;
import com.melvobex.security.DeviceIdProvider;
import com.melvobex.security.Signature;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.CompletableSubject;

import timber.log.Timber;

public class UserManager {

	private final static String PREF_USER = "PREF_USER";

	/**
	 * Sentinel compared with != and never exposed through getUser; an empty subject also counts as
	 * logged out.
	 */
	private final static User LOGGED_OUT_USER = new User();

	private final Bus bus;
	private final BehaviorSubject<User> user;
	private final DiskCache diskCache;
	private final ApiService apiService;
	private final Signature signature;
	private final PushManager pushManager;
	private final DeviceIdProvider deviceIdProvider;
	private final DeviceRepo deviceRepo;
	private final DeviceNameProvider deviceNameProvider;

	private CompletableSubject apiRequest;

	@SuppressLint("CheckResult")
	public UserManager(
			Bus bus,
			DiskCache diskCache,
			ApiService apiService,
			Signature signature,
			PushManager pushManager,
			DeviceIdProvider deviceIdProvider,
			DeviceRepo deviceRepo,
			DeviceNameProvider deviceNameProvider) {
		this.user = BehaviorSubject.create();
		this.bus = bus;
		this.diskCache = diskCache;
		this.apiService = apiService;
		this.signature = signature;
		this.pushManager = pushManager;
		this.deviceIdProvider = deviceIdProvider;
		this.deviceRepo = deviceRepo;
		this.deviceNameProvider = deviceNameProvider;

		// Blocks on the disk read. With a stored user it runs setUser and then starts a refresh;
		// otherwise the subject stays without a value and the default is thrown away.
		diskCache.read(PREF_USER, User.class, null)
				.doOnSuccess(this::setUser)
				.doOnSuccess(user -> refreshUser())
				.blockingGet(LOGGED_OUT_USER);

		bus.register(this);
	}

	public boolean isLoggedIn() {
		return user.hasValue() && user.getValue() != LOGGED_OUT_USER;
	}

	public boolean isOnboardingNeeded() {
		return !isLoggedIn();
	}

	public Single<SigninResponse> signin(String username, boolean isTablet) {
		// Starting from a dummy value makes the device id and name lookups run on the io scheduler
		// at subscription, not on the caller's thread.
		return Single.just(1)
				.subscribeOn(Schedulers.io())
				.map(integer -> new SigninRequest(
						username,
						deviceIdProvider.getDeviceId(),
						deviceNameProvider.getDeviceName(),
						isTablet))
				.flatMap(apiService::signin);
	}

	public Single<AuthenticationResponse> authenticate(String authToken, String pincode) {
		AuthenticationRequest request = new AuthenticationRequest();
		request.authToken = authToken;
		request.pincode = pincode;
		// Stores the signature credentials and the device, then puts the user straight into the
		// subject without the setUser side effects, which completeOnboarding adds later.
		return apiService.authenticate(request)
				.doOnSuccess(response -> signature.set(response.getUser().getId(), response.getToken()))
				.doOnSuccess(response -> deviceRepo.setDevice(response.getDevice()))
				.doOnSuccess(response -> user.onNext(response.getUser()));
	}

	public void cancelOnboarding() {
		user.onNext(LOGGED_OUT_USER);
	}

	public void completeOnboarding() {
		signature.save();
		// The subject must first be reset to the sentinel; otherwise setUser sees a logged-in
		// state and skips push registration and the LoggedInEvent.
		User loggedInUser = user.getValue();
		user.onNext(LOGGED_OUT_USER);
		setUser(loggedInUser);
	}

	public void logout() {
		pushManager.unregister()
				.doFinally(() -> setUser(null))
				.subscribe(new CompletableObserver() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onComplete() {
					}

					@Override
					public void onError(Throwable e) {
						Timber.e(e);
					}
				});
	}

	public Observable<User> getUser() {
		// hide() stops callers from casting the result back to the subject.
		return user.filter(u -> u != LOGGED_OUT_USER).hide();
	}

	public void setUser(User user) {
		// Three cases: a user arriving while logged out logs in, null while logged in logs out,
		// and anything else just replaces the value and writes it to disk.
		if (user != null && !isLoggedIn()) {
			this.user.onNext(user);
			Timber.i("Logging in as user %s", user.getId());
			diskCache.write(user, PREF_USER);
			pushManager.register();
			bus.post(new LoggedInEvent(user));
		} else if (user == null && isLoggedIn()) {
			this.user.onNext(LOGGED_OUT_USER);
			Timber.i("Logging out");
			signature.clear();
			diskCache.clear();
			bus.post(new LoggedOutEvent());
		} else {
			this.user.onNext(user == null ? LOGGED_OUT_USER : user);
			diskCache.write(user, PREF_USER);
		}
	}

	public Completable setFollowed(int venueId, boolean followed) {
		// The change is made when this method is called, not when the Completable is subscribed;
		// the error handler undoes it if the update fails.
		User user = this.user.getValue();

		if (followed) {
			user.getVenues().add(venueId);
		} else {
			user.getVenues().remove(venueId);
		}

		return apiService.updateUser(user)
				.doOnError(throwable -> {
					if (followed) {
						user.getVenues().remove(venueId);
					} else {
						user.getVenues().add(venueId);
					}
				})
				.doOnSuccess(this::setUser)
				.ignoreElement();
	}

	public Completable setStarred(EventId eventId, boolean starred) {
		User user = this.user.getValue();

		if (starred) {
			user.getEvents().add(eventId);
		} else {
			user.getEvents().remove(eventId);
		}

		return apiService.updateUser(user)
				.doOnError(throwable -> {
					if (starred) {
						user.getEvents().remove(eventId);
					} else {
						user.getEvents().add(eventId);
					}
				})
				.doOnSuccess(u -> bus.post(new StarredEventsChangedEvent()))
				.doOnSuccess(this::setUser)
				.ignoreElement();
	}

	public boolean isFollowingVenues() {
		User user = this.user.getValue();
		return user != null && !user.getVenues().isEmpty();
	}

	public Completable refreshUser() {
		// Concurrent callers share the request in flight; the field is reset once it ends, so the
		// next call starts a new one.
		if (apiRequest != null) {
			return apiRequest;
		}
		CompletableSubject subject = CompletableSubject.create();
		apiRequest = subject;
		// Subscribed at once, so the request runs even if nobody subscribes to the returned
		// Completable; the subject replays the result to late subscribers.
		apiService.getUser()
				.doOnSuccess(this::setUser)
				.doAfterTerminate(() -> apiRequest = null)
				.ignoreElement()
				.subscribe(subject);
		return subject;
	}

	public Single<User> updateUser(User user) {
		return apiService.updateUser(user)
				.doOnSuccess(this::setUser);
	}

	public static class LogoutRequestedEvent {
		public final String message;
		public LogoutRequestedEvent(String message) {
			this.message = message;
		}
	}

	public static class LoggedInEvent {

		public final User user;

		LoggedInEvent(User user) {
			this.user = user;
		}
	}

	public static class LoggedOutEvent {

	}

	public static class StarredEventsChangedEvent {

	}
}
