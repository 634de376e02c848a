/*
 * Keeps the user's starred events in memory, mirrors them to disk and serves them as a stream. A
 * BehaviorSubject holds the latest list; it is seeded from disk at construction and replaced by
 * each successful refresh, which refreshes the user before fetching events. Readers combine the
 * list with the user stream to set each event's starred flag. A timestamp decides when a read
 * triggers a background refresh, and logout resets it.
 */
package com.melvobex.event;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.melvobex.api.ApiService;
import com.melvobex.api.model.Event;
import com.melvobex.api.model.EventId;
import com.melvobex.api.model.EventsResponse;
import com.melvobex.cache.DiskCache;
import com.melvobex.user.UserManager;
import com.melvobex.util.rx.SilentSingleObserver;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.SingleSubject;

public class EventManager {

	private final ApiService apiService;
    private final DiskCache diskCache;
	private final UserManager userManager;

	/**
	 * Starts with an empty response, so getValue never returns null.
	 */
	private final BehaviorSubject<EventsResponse> cachedEventsResponse = BehaviorSubject.createDefault(new EventsResponse());

    private static final String KEY_EVENTS_STARRED = "KEY_EVENTS_RESPONSE_starred";

	/**
	 * Zero means never fetched, so the first getEvents call always finds the cache expired.
	 */
	private long timestamp = 0;

	private static final long CACHE_EXPIRATION_MILLIS = 15 * 60 * 1000;

    /**
     * Non-null only while a refresh is running. Concurrent callers get this shared subject instead
     * of starting a second request.
     */
    private SingleSubject<EventsResponse> apiRequest;

	public EventManager(ApiService apiService, Bus bus, DiskCache diskCache, UserManager userManager) {
		this.apiService = apiService;
        this.diskCache = diskCache;
		this.userManager = userManager;

		cleanupLegacyCache();
		// Blocks the constructing thread on the disk read. The blockingGet default supplies an
		// empty response when the read yields no value.
		cachedEventsResponse.onNext(diskCache.read(KEY_EVENTS_STARRED, EventsResponse.class, new EventsResponse()).blockingGet(new EventsResponse()));

		bus.register(this);
	}

    @SuppressWarnings("ConstantConditions")
    private void cleanupLegacyCache() {
	    // Clear the entry stored under the legacy cache key
	    diskCache.write(null, "KEY_EVENTS_RESPONSE_following");
    }

	@Subscribe
	public void onLoggedOut(UserManager.LoggedOutEvent event) {
		cachedEventsResponse.onNext(new EventsResponse());
		timestamp = 0;
	}

	@Subscribe
	public void onStarredEventsChanged(UserManager.StarredEventsChangedEvent event) {
		refreshEvents().subscribe(new SilentSingleObserver<>());
	}

	public Single<Event> getEvent(EventId eventId) {
		return apiService.getEvent(eventId.getVenueId(), eventId.getEventId());
	}

	/**
	 * Searches only the in-memory list by id and makes no network call. An id that is not present
	 * gives a Single that fails with a plain Exception.
	 */
	public Single<Event> getCachedEvent(EventId eventId) {

		EventsResponse response = cachedEventsResponse.getValue();

		for (int i = 0; i < response.data.size(); i++) {
			Event event = response.data.get(i);
			if (event.getId().equals(eventId)) {
				return Single.just(event);
			}
		}

		return Single.error(new Exception());
	}

	public Observable<EventsResponse> getEvents(int page) {
		return Observable.combineLatest(apiService.getEvents(page).toObservable(), userManager.getUser(), (eventsResponse, user) -> {
			for (int i = 0; i < eventsResponse.data.size(); i++) {
				Event event = eventsResponse.data.get(i);
				event.starred = user.getEvents().contains(event.getId());
			}
			return eventsResponse;
		});
	}

	public Single<EventsResponse> refreshEvents() {

	    if (apiRequest != null) {
	        return apiRequest;
        }

        SingleSubject<EventsResponse> request = SingleSubject.create();
        // Assigned before subscribing so that, if the chain ends synchronously, doAfterTerminate
        // clears the field afterward instead of being overwritten by an already finished subject.
        apiRequest = request;

        userManager.refreshUser()
                .andThen(apiService.getEvents())
                .doOnSuccess(response -> {
                    cachedEventsResponse.onNext(response);
                    timestamp = System.currentTimeMillis();
                    diskCache.write(response, KEY_EVENTS_STARRED);
                })
                .doAfterTerminate(() -> apiRequest = null)
                .subscribe(request);

        return request;
	}

    public Observable<EventsResponse> getEvents() {

	    if (isCacheExpired()) {
            refreshEvents().subscribe(new SilentSingleObserver<>());
        }

		// Starred flags are written onto the cached Event objects themselves, so every subscriber
		// sees the same mutated instances.
		return Observable.combineLatest(cachedEventsResponse.hide(), userManager.getUser(), (eventsResponse, user) -> {
			for (int i = 0; i < eventsResponse.data.size(); i++) {
				Event event = eventsResponse.data.get(i);
				event.starred = user.getEvents().contains(event.getId());
			}
			return eventsResponse;
		});

	}

	/**
	 * With a timestamp of 1,000,000, the cache stays fresh until now exceeds 1,900,000, that is,
	 * 900,000 ms or 15 minutes later.
	 */
	private boolean isCacheExpired() {
		return System.currentTimeMillis() - CACHE_EXPIRATION_MILLIS > timestamp;
	}

}
