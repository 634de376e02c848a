/*
 * Holds the venue list and the filter selection as BehaviorSubjects, so screens always observe the
 * latest values. The constructor seeds the list from the disk cache, registers on the bus and
 * starts a refresh. A successful API fetch updates the subject, the timestamp and the disk cache.
 * getVenues triggers a refresh when the 15-minute cache is stale, then marks each venue's
 * following flag from the current user. getFollowedVenues and getFilteredVenues build on
 * getVenues, and a logout clears the list, timestamp and filter.
 */
package com.melvobex.venue;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.melvobex.api.ApiService;
import com.melvobex.api.model.PaymentMethodDetail;
import com.melvobex.api.model.Venue;
import com.melvobex.api.model.VenuesResponse;
import com.melvobex.cache.DiskCache;
import com.melvobex.user.UserManager;
import com.melvobex.util.rx.SilentCompletableObserver;
import com.melvobex.venue.model.FilterSelection;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.SingleSubject;

import java.util.ArrayList;
import java.util.List;

public class VenueManager {

	private static final String KEY_VENUES_RESPONSE = "KEY_VENUES_RESPONSE";
	/**
	 * 15 * 60 * 1000 = 900000 milliseconds.
	 */
	private static final long CACHE_EXPIRATION_MILLIS = 15 * 60 * 1000;

	private final ApiService apiService;
	private final DiskCache diskCache;
	private final UserManager userManager;

	private final BehaviorSubject<VenuesResponse> cachedVenuesResponse = BehaviorSubject.createDefault(new VenuesResponse());
	private final BehaviorSubject<FilterSelection> cachedFilterSelection = BehaviorSubject.createDefault(new FilterSelection());

	/**
	 * Non-null while a fetch is running; concurrent refresh calls share it instead of starting a
	 * second request.
	 */
	private SingleSubject<VenuesResponse> apiRequest;
	/**
	 * Time of the last successful fetch. 0 means none yet, which isCacheExpired reports as
	 * expired.
	 */
	private long timestamp = 0;

	public VenueManager(ApiService apiService, Bus bus, DiskCache diskCache, UserManager userManager) {
		this.apiService = apiService;
		this.diskCache = diskCache;
		this.userManager = userManager;

		// Blocks the constructor until the cached response is read, falling back to an empty
		// response.
		VenuesResponse cachedResponse = diskCache.read(KEY_VENUES_RESPONSE, VenuesResponse.class, new VenuesResponse()).blockingGet(new VenuesResponse());
		this.cachedVenuesResponse.onNext(cachedResponse);

		bus.register(this);
		refreshVenues();
	}

	@Subscribe
	public void onLoggedIn(UserManager.LoggedInEvent event) {
		refreshVenues();
	}

	@Subscribe
	public void onLoggedOut(UserManager.LoggedOutEvent event) {
		// Resetting the timestamp forces the next getVenues call to fetch again.
		cachedVenuesResponse.onNext(new VenuesResponse());
		timestamp = 0;
		setFilter(new FilterSelection());
	}

	public Completable refreshVenues() {
		// Without a logged-in user nothing is fetched, and the caller completes at once.
		if (!userManager.isLoggedIn()) {
			return Completable.complete();
		}

		if (apiRequest != null) {
			return apiRequest.ignoreElement();
		}

		SingleSubject<VenuesResponse> newApiRequest = SingleSubject.create();
		this.apiRequest = newApiRequest;

		apiService.getVenues()
			.doOnSuccess(response -> {
				cachedVenuesResponse.onNext(response);
				timestamp = System.currentTimeMillis();
				diskCache.write(response, KEY_VENUES_RESPONSE);
			})
			.doAfterTerminate(() -> apiRequest = null)
			.subscribe(newApiRequest);

		return newApiRequest.ignoreElement();
	}

	public Observable<VenuesResponse> getVenues() {
		if (isCacheExpired()) {
			refreshVenues().subscribe(new SilentCompletableObserver());
		}

		return Observable.combineLatest(cachedVenuesResponse.hide(), userManager.getUser(), (venuesResponse, user) -> {
			for (int i = 0; i < venuesResponse.data.size(); i++) {
				Venue venue = venuesResponse.data.get(i);
				// Sets the flag on the venue objects inside the cached response, so every
				// subscriber sees the same values.
				venue.following = user.getVenues().contains(venue.id);
			}

			return venuesResponse;
		});
	}

	private boolean isCacheExpired() {
		// Expires once more than 15 minutes have passed, e.g. a timestamp of 1,000,000 stays fresh
		// until the clock passes 1,900,000.
		return System.currentTimeMillis() - CACHE_EXPIRATION_MILLIS > timestamp;
	}

	public Single<Venue> getVenue(int venueId) {
		// Looks only in the currently cached list; an unknown id gives a NoSuchElementException
		// error.
		return Observable.fromIterable(cachedVenuesResponse.getValue().data)
			.filter(venue -> venueId == venue.id)
			.firstOrError();
	}

	public Observable<List<Venue>> searchVenues(String query) {
		// A blank or whitespace-only query returns an empty list without calling the API.
		if (query.trim().length() == 0) {
			return Observable.just(new ArrayList<>());
		}

		return Observable.combineLatest(apiService.search(query).map(searchResponse -> searchResponse.venues).toObservable(), userManager.getUser(), (venues, user) -> {
			for (int i = 0; i < venues.size(); i++) {
				Venue venue = venues.get(i);
				venue.following = user.getVenues().contains(venue.id);
			}

			return venues;
		});
	}

	public void setFilter(FilterSelection filterSelection) {
		cachedFilterSelection.onNext(filterSelection);
	}

	public Observable<List<Venue>> getFilteredVenues() {
		// Emits again whenever either the followed list or the filter selection changes.
		return Observable.combineLatest(getFollowedVenues(), cachedFilterSelection.hide(), (venues, filterSelection) -> {
			List<Venue> filteredVenues = new ArrayList<>();

			for (int i = 0; i < venues.size(); i++) {
				Venue venue = venues.get(i);
				if (venue.matches(filterSelection.values)) {
					filteredVenues.add(venue);
				}
			}

			return filteredVenues;
		});
	}

	public Observable<List<Venue>> getFollowedVenues() {
		return getVenues().map(venuesResponse -> {
			List<Venue> followedVenues = new ArrayList<>();
			for (int i = 0; i < venuesResponse.data.size(); i++) {
				Venue venue = venuesResponse.data.get(i);
				if (venue.following) {
					followedVenues.add(venue);
				}
			}

			return followedVenues;
		});
	}

	public FilterSelection getCurrentFilterSelection() {
		return cachedFilterSelection.getValue();
	}

	public List<PaymentMethodDetail> getPaymentMethodDetails() {
		return cachedVenuesResponse.getValue().paymentMethods;
	}
}
