/*
 * Keeps one in-memory copy of the user's wallet, seeded from the disk cache when constructed and
 * replaced by each successful API fetch, which is also written back to disk. Readers subscribe to
 * a behavior subject, so they get the latest copy at once and then every later update. Overlapping
 * refreshes share one pending request. After a send, claim or return succeeds, a background
 * refresh runs so the copy follows the server. A logout event from the bus resets the copy to an
 * empty wallet and marks it expired.
 */
package com.melvobex.wallet;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.melvobex.api.ApiService;
import com.melvobex.api.model.ClaimTicketResponse;
import com.melvobex.api.model.EventId;
import com.melvobex.api.model.SendTicketResponse;
import com.melvobex.api.model.Ticket;
import com.melvobex.api.model.WalletEntry;
import com.melvobex.api.model.WalletResponse;
import com.melvobex.cache.DiskCache;
import com.melvobex.user.UserManager;
import com.melvobex.util.rx.SilentSingleObserver;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.SingleSubject;

import timber.log.Timber;

public class WalletManager {
	private static final String KEY_WALLET_RESPONSE = "KEY_WALLET_RESPONSE";
	/**
	 * Fifteen minutes: 15 × 60 × 1000 = 900,000 ms.
	 */
	private static final long CACHE_EXPIRATION_MILLIS = 15 * 60 * 1000;

	private final ApiService apiService;
	private final DiskCache diskCache;
	private final BehaviorSubject<WalletResponse> cachedWalletResponse;
	/**
	 * Time of the last successful fetch; 0 means never fetched, so the cache counts as expired.
	 */
	private long timestamp = 0;
	/**
	 * Non-null only while a fetch is in flight, so that callers of refreshWallet during that time
	 * share it.
	 */
	private SingleSubject<WalletResponse> apiRequest;

	public WalletManager(ApiService apiService, Bus bus, DiskCache diskCache) {
		cachedWalletResponse = BehaviorSubject.createDefault(new WalletResponse());
		this.apiService = apiService;
		this.diskCache = diskCache;

		// blockingGet waits for the disk read on the constructing thread; an empty wallet is used
		// if the read completes without a value.
		cachedWalletResponse.onNext(diskCache.read(KEY_WALLET_RESPONSE, WalletResponse.class, new WalletResponse()).blockingGet(new WalletResponse()));

		// Registration is what lets onLoggedOut receive the logout event.
		bus.register(this);
	}

	@Subscribe
	public void onLoggedOut(UserManager.LoggedOutEvent event) {
		cachedWalletResponse.onNext(new WalletResponse());
		// Resetting to 0 makes the next getWallet call fetch again.
		timestamp = 0;
	}

	public Single<WalletResponse> refreshWallet() {
		// Returning the in-flight subject means overlapping calls make a single API call.
		if (apiRequest != null) {
			return apiRequest;
		}
		SingleSubject<WalletResponse> subject = SingleSubject.create();
		apiRequest = subject;
		// The fetch is subscribed here, so it runs even if no caller subscribes to the result. On
		// error the cached copy and timestamp stay as they were and the error goes to the
		// subject's subscribers. doAfterTerminate clears apiRequest after success or error, so the
		// next call starts a new fetch.
		apiService.getWallet()
			.doOnSuccess(response -> {
				cachedWalletResponse.onNext(response);
				timestamp = System.currentTimeMillis();
				diskCache.write(response, KEY_WALLET_RESPONSE);
			})
			.doAfterTerminate(() -> apiRequest = null)
			.subscribe(subject);
		return subject;
	}

	public Observable<WalletResponse> getWallet() {
		if (isCacheExpired()) {
			// The refresh runs in the background with its result and errors ignored; the caller
			// gets the current cached copy at once and the fresh one when it arrives.
			refreshWallet().subscribe(new SilentSingleObserver<>());
		}
		return cachedWalletResponse.hide();
	}

	private boolean isCacheExpired() {
		// With timestamp 0 this is true for any current clock value; after a fetch at time t it
		// becomes true only once now exceeds t + 900,000.
		return System.currentTimeMillis() - CACHE_EXPIRATION_MILLIS > timestamp;
	}

	public Observable<WalletEntry> getWalletEntry(EventId eventId) {
		// For each wallet emission this emits the entries whose event id matches; when none match,
		// it fetches that one entry from the API instead. Because it follows the subject, it emits
		// again after every wallet update.
		return cachedWalletResponse.hide()
			.flatMap(walletResponse -> Observable.fromIterable(walletResponse.getAllEntries())
				.filter(walletEntry -> walletEntry.getEvent().getId().equals(eventId))
				.switchIfEmpty(apiService.getWalletEntry(eventId.getVenueId(), eventId.getEventId()).toObservable()));
	}

	public Single<SendTicketResponse> sendTicket(Ticket ticket, EventId eventId) {
		Timber.d("Sending ticket %d (event %s)", ticket.id, eventId);
		// The refresh starts only on success and is not awaited; the returned Single still emits
		// the API's send response.
		return apiService.sendTicket(eventId.getVenueId(), ticket.id)
			.doOnSuccess(sendTicketResponse -> {
				refreshWallet().subscribe(new SilentSingleObserver<>());
			});
	}

	public Single<ClaimTicketResponse> claimTicket(String claimCode) {
		Timber.d("Claiming ticket with code %s", claimCode);
		// Same pattern as sendTicket: a successful claim starts a refresh that the caller does not
		// wait for.
		return apiService.claimTicket(claimCode)
			.doOnSuccess(claimTicketResponse -> {
				refreshWallet().subscribe(new SilentSingleObserver<>());
			});
	}

	public Completable returnTicket(Ticket ticket, EventId eventId) {
		Timber.d("Returning ticket %d (event %s)", ticket.id, eventId);
		// The refresh starts when the return call completes; an error skips it and reaches the
		// caller.
		return apiService.returnTicket(eventId.getVenueId(), ticket.id)
			.doOnComplete(() -> {
				refreshWallet().subscribe(new SilentSingleObserver<>());
			});
	}
}
