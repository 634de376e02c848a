/*
 * Queues analytics events in memory, writes them to the cache directory as JSON batch files, and
 * uploads those files to the API while the device is online. trackEvent pushes each event into
 * eventsSubject, where a buffer groups events over ten seconds or twenty items; each non-empty
 * group is saved to a timestamped file, and each save sends a tick to syncSubject. While
 * connected, a sync loop groups those ticks over sixty seconds and then sends every file in the
 * directory. Files that upload, fail to parse, or are met while logged out are deleted, and
 * logging out deletes all stored batches.
 */
package com.melvobex.tracking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.NetworkInfo;

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.melvobex.api.ApiService;
import com.melvobex.api.model.EventId;
import com.melvobex.api.model.TrackEventsRequest;
import com.melvobex.api.model.TrackingEvent;
import com.melvobex.error.ErrorHandler;
import com.melvobex.user.UserManager;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.OffsetDateTime;

import timber.log.Timber;

public class ApiTracker implements Tracker {

    private final Context context;
    private final ErrorHandler errorHandler;

    /**
     * One JSON file per saved batch; the writer, the sync loop and the logout handler all work on
     * this directory.
     */
    private final File batchDir;

    /**
     * Entry point for tracked events; the constructor subscribes before any trackEvent call, so no
     * event reaches a subject without a subscriber.
     */
    private final PublishSubject<TrackingEvent> eventsSubject = PublishSubject.create();
    /**
     * The default 0 is replayed to each new sync loop, so files left from earlier runs are
     * uploaded in the first sixty-second window after connecting.
     */
    private final BehaviorSubject<Long> syncSubject = BehaviorSubject.createDefault(0L);

    private final Gson gson;
    /**
     * Handle of the running sync loop, null while disconnected.
     */
    private Disposable syncDisposable;
    private final ApiService apiService;
    /**
     * Checked per file during sync to choose between uploading and discarding.
     */
    private UserManager userManager;

    public ApiTracker(Context context, Gson gson, ErrorHandler errorHandler, ApiService apiService, UserManager userManager, Bus bus) {
        this.context = context;
        this.gson = gson;
        this.errorHandler = errorHandler;
        // Being under the cache dir, pending batches may be removed by the system when storage
        // runs low.
        this.batchDir = new File(context.getCacheDir(), "tracker");
        this.apiService = apiService;
        this.userManager = userManager;

        batchDir.mkdirs();

        // Registration routes LoggedOutEvent to onLoggedOut.
        bus.register(this);
        saveEventsToDisk();
        observeNetworkConnectivity();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onLoggedOut(UserManager.LoggedOutEvent event) {
        try {
            // If listFiles returns null, the loop throws and the empty catch absorbs it, leaving
            // nothing deleted.
            File[] files = batchDir.listFiles();
            for (File f : files) {
                f.delete();
            }
        } catch (Exception ignored) {
        }
    }

    private void saveEventsToDisk() {
        eventsSubject
                .hide()
                .buffer(10, TimeUnit.SECONDS, Schedulers.io(), 20)
                .filter(aggregated -> !aggregated.isEmpty())
                // A failed write loses its own batch only, so later events are still saved.
                .flatMapMaybe(aggregated -> Maybe.fromCallable(() -> save(aggregated))
                        .doOnError(errorHandler::logError)
                        .onErrorComplete())
                .subscribe(new DisposableObserver<File>() {

                    @Override
                    public void onNext(File value) {
                        // The tick's value is not read; any emission counts toward the next upload
                        // window.
                        syncSubject.onNext(System.currentTimeMillis());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only by errors outside a save, since each save's failure becomes
                        // completion above.
                        errorHandler.logError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private File save(List<TrackingEvent> aggregated) throws IOException {
        File file = new File(batchDir, System.currentTimeMillis() + ".json");

        // Recreates the directory if it was removed since construction, so the write does not fail
        // on a missing parent.
        batchDir.mkdirs();
        //noinspection ResultOfMethodCallIgnored
        file.createNewFile();

        // try-with-resources closes and flushes the writer even if serialisation or writing
        // throws.
        try (FileWriter writer = new FileWriter(file)) {
            TrackEventsRequest request = new TrackEventsRequest();
            request.events = aggregated;
            writer.write(gson.toJson(request));
        }

        return file;
    }

    @SuppressLint("CheckResult")
    private void observeNetworkConnectivity() {
        // Kept for the tracker's lifetime; each connectivity report starts or stops the sync loop.
        ReactiveNetwork.observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .subscribe(connectivity -> {
                    if (NetworkInfo.State.CONNECTED.equals(connectivity.state())) {
                        startSync();
                    } else if (!NetworkInfo.State.CONNECTED.equals(connectivity.state())) {
                        stopSync();
                    }
                });
    }

    private void startSync() {
        // A second connected report, e.g. after switching networks, replaces the running loop.
        stopSync();
        syncDisposable =
                syncSubject
                .hide()
                .buffer(60, TimeUnit.SECONDS, Schedulers.newThread(), 20)
                .filter(aggregated -> !aggregated.isEmpty())
                .flatMap(aggregated -> {
                    // Each pass lists the whole directory, not just new files, so batches kept
                    // after failed uploads are retried; a null listing yields no files.
                    File[] files = batchDir.listFiles();
                    return files == null
                            ? Observable.empty()
                            : Observable.fromArray(files);
                })
                .flatMapCompletable(file -> {
                    // The file may have been deleted since the listing, e.g. by logout or another
                    // pass.
                    if (file.exists()) {
                        if (userManager.isLoggedIn()) {
                            try (FileReader fileReader = new FileReader(file)) {
                                // Only parsing happens while the reader is open; the returned
                                // Completable runs the upload after the reader is closed.
                                TrackEventsRequest request = gson.fromJson(fileReader, TrackEventsRequest.class);

                                return
                                        apiService.trackEvents(request)
                                        .doOnComplete(file::delete)
                                        .onErrorComplete();
                            } catch (Exception e) {
                                // Unreadable or unparsable files are deleted so they are not
                                // retried on each pass.
                                Timber.d("Deleting events in %s because %s", file.getAbsolutePath(), e.getMessage());
                                file.delete();

                                return Completable.complete();
                            }
                        } else {
                            Timber.d("Deleting events in %s because we're logged out", file.getAbsolutePath());
                            file.delete();

                            return Completable.complete();
                        }
                    }

                    return Completable.complete();
                })
                        .subscribeWith(new DisposableCompletableObserver() {

                            @Override
                            public void onError(Throwable e) {
                                // Per-file failures complete instead of erroring, so an error here
                                // ends the loop until the next startSync.
                                errorHandler.logError(e);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }

    private void stopSync() {
        // Does nothing when no loop is running, so it can be called on every disconnect.
        if (syncDisposable != null) {
            syncDisposable.dispose();
            syncDisposable = null;
        }
    }

    @Override
    public void trackEvent(String event) {
        // The overloads funnel into the four-argument form, with absent ids passed as null.
        trackEvent(event, null, null);
    }

    @Override
    public void trackEvent(String event, Integer venueId) {
        trackEvent(event, venueId, null);
    }

    @Override
    public void trackEvent(String event, final EventId eventId) {
        // A null EventId drops the event instead of tracking it without ids.
        if (eventId != null) {
            trackEvent(event, eventId.getVenueId(), eventId.getEventId());
        }
    }

    @Override
    public void trackEvent(String event, Integer venueId, Integer eventId) {
        TrackingEvent trackingEvent = new TrackingEvent();
        // Timestamped when tracked, so buffering and upload delays do not shift it.
        trackingEvent.timestamp = OffsetDateTime.now();
        trackingEvent.type = event;
        trackingEvent.venueId = venueId;
        trackingEvent.eventId = eventId;
        // Nothing is written to disk until the current window closes or 20 events collect.
        eventsSubject.onNext(trackingEvent);
    }
}
