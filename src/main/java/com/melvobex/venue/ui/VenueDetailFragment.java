/*
 * Shows one venue as a header row above a list of its upcoming events, with pull-to-refresh, an
 * event search overlay, and follow and star actions. The venue id travels in the arguments bundle
 * from newInstance to onCreate. onActivityCreated injects dependencies and wires the list and
 * refresh listener. onStart then subscribes to the venue combined with the current user, and to
 * the venue's events. Venue emissions pass through bindVenue, which stores the venue the refresh
 * listener needs, and event lists pass through updateAdapter, which drops past events. Each
 * subscription observes on the main thread and is disposed through AutoDispose against the view
 * lifecycle owner.
 */
package com.melvobex.venue.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.Event;
import com.melvobex.api.model.EventsResponse;
import com.melvobex.api.model.Venue;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.EventManager;
import com.melvobex.event.ui.event.SetStarredEvent;
import com.melvobex.event.ui.item.EventItem;
import com.melvobex.event.ui.view.EventSearchView;
import com.melvobex.tracking.Tracker;
import com.melvobex.ui.BaseFragment;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;
import com.melvobex.venue.VenueManager;
import com.melvobex.venue.ui.event.SetFollowedEvent;
import com.melvobex.venue.ui.item.VenueDetailItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.items.IFlexible;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceCompletableObserver;
import io.reactivex.observers.ResourceObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import static com.uber.autodispose.AutoDispose.autoDisposable;
import static com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from;

public class VenueDetailFragment extends BaseFragment {

    /**
     * Bundle key for the venue id; newInstance writes it, and onCreate and onResume read it back.
     */
    private static final String ARG_VENUE_ID = "ARG_VENUE_ID";

    @BindView(R.id.root) View rootView;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.empty_wrapper) View emptyWrapper;
    @BindView(R.id.empty_text) TextView emptyTextView;
    @BindView(R.id.eventSearchView) EventSearchView eventSearchView;

    @Inject VenueManager venueManager;
    @Inject Picasso picasso;
    @Inject UserManager userManager;
    @Inject ErrorHandler errorHandler;
    @Inject EventManager eventManager;
    @Inject Formatter formatter;
    @Inject Tracker tracker;

    /**
     * Created once with no items, so it outlives each view; onActivityCreated attaches it to every
     * newly created RecyclerView, and updateAdapter replaces its event data wholesale.
     */
    private final FlexibleAdapter<IFlexible> adapter = new FlexibleAdapter<>(null);
    private int venueId;
    /**
     * Null until bindVenue first runs; the refresh listener returns early while it is null because
     * it needs venue.id.
     */
    private Venue venue;

    /**
     * Keeping the id in the arguments rather than in a constructor lets the platform restore it
     * when it recreates the fragment, so onCreate can always read it back.
     */
    public static VenueDetailFragment newInstance(int venueId) {
        VenueDetailFragment venueDetailFragment = new VenueDetailFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_VENUE_ID, venueId);
        venueDetailFragment.setArguments(args);

        return venueDetailFragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is not called and the search action
        // never appears.
        setHasOptionsMenu(true);

        //noinspection ConstantConditions
        venueId = getArguments().getInt(ARG_VENUE_ID);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.venue_detail, container, false);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The injected managers must be set before the refresh listener below and onStart use
        // them; this callback runs before onStart in the fragment lifecycle.
        TicketApp.get(getActivity()).component().inject(this);

        swipeRefresh.setColorSchemeResources(R.color.ticket_accent);
        swipeRefresh.setEnabled(true);
        swipeRefresh.setOnRefreshListener(
                () -> {
                    // A pull before the venue has loaded only stops the spinner, since there is no
                    // venue id to fetch events for.
                    if (venue == null) {
                        swipeRefresh.setRefreshing(false);
                        return;
                    }

                    // refreshUser must complete before the event request is subscribed; if it
                    // fails, onError runs and no events are fetched. Unlike the onStart path, the
                    // result here updates only the list, not eventSearchView.
                    userManager.refreshUser()
                               .andThen(eventManager.getEvents(venue.id))
                               .observeOn(AndroidSchedulers.mainThread())
                               .as(autoDisposable(from(getViewLifecycleOwner())))
                               .subscribe(new ResourceObserver<EventsResponse>() {
                        @Override public void onNext(EventsResponse eventsResponse) {
                            // The spinner is cleared on both the success and the error path, so it
                            // does not stay visible after a response.
                            swipeRefresh.setRefreshing(false);
                            updateAdapter(eventsResponse.data);
                        }

                        @Override public void onError(Throwable e) {
                            swipeRefresh.setRefreshing(false);

                            errorHandler.logError(e);
                            errorHandler.showError(e, recyclerView);
                        }

                        @Override public void onComplete() {

                        }
                    });
                });

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider applies only to rows whose view type is the event_item layout, so the venue
        // header row gets none.
        recyclerView.addItemDecoration(new FlexibleItemDecoration(getContext()).withDivider(R.drawable.divider_white,
                R.layout.event_item)
                                                                               .withDrawOver(true));
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.venue_detail, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search action is handled here; any other item falls through to the base class.
        if (item.getItemId() != R.id.action_search) {
            return super.onOptionsItemSelected(item);
        }

        eventSearchView.show();
        return true;
    }

    @Override public void onStart() {
        super.onStart();

        // Combining venue and user re-emits the venue whenever the user stream emits, keeping the
        // follow flag current. combineLatest waits until both sources have emitted once, so
        // nothing is bound before the first user value arrives.
        Observable.combineLatest(venueManager.getVenue(venueId)
                                             .toObservable(),
                userManager.getUser(),
                (venue, user) -> {
                    // Mutates the emitted venue in place: following becomes true exactly when the
                    // user's venue list contains this venue's id, for example id 12 in a list
                    // holding 12.
                    venue.following = user.getVenues()
                                          .contains(venue.id);
                    return venue;
                })
                  .observeOn(AndroidSchedulers.mainThread())
                  .as(autoDisposable(from(getViewLifecycleOwner())))
                  .subscribe(new ResourceObserver<Venue>() {
                      @Override public void onNext(Venue venue) {
                          bindVenue(venue);
                      }

                      @Override public void onError(Throwable e) {
                          // A NoSuchElementException means the venue id was not found. A
                          // replacement exception records the id and how many venues are known,
                          // and blockingFirst waits on the calling thread for the first venue list
                          // to supply that count.
                          if (e instanceof NoSuchElementException) {
                              errorHandler.logError(new NoSuchElementException(String.format(
                                      Locale.US,
                                      "Could not find venue %d among %d known venues",
                                      venueId,
                                      venueManager.getVenues()
                                                  .blockingFirst().data.size())));
                          }
                          else {
                              errorHandler.logError(e);
                        }
                        // The original exception is shown to the user in both branches; only the
                        // logged exception differs.
                        errorHandler.showError(e, recyclerView);
                    }

                    @Override public void onComplete() {

                    }
                });

        // Each emitted list feeds both the visible list and the search view, keeping the two in
        // step.
        eventManager.getEvents(venueId)
                    .map(eventsResponse -> eventsResponse.data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(autoDisposable(from(getViewLifecycleOwner())))
                    .subscribe(new ResourceObserver<List<Event>>() {
                        @Override public void onError(Throwable e) {
                            errorHandler.logError(e);
                            errorHandler.showError(e, recyclerView);
                        }

                        @Override public void onNext(List<Event> events) {
                            updateAdapter(events);
                            eventSearchView.setEvents(events);
                        }

                        @Override public void onComplete() {

                        }
                    });
    }

    @Override public void onResume() {
        super.onResume();
        // Reads the id from the arguments again; it holds the same value as venueId.
        tracker.trackEvent("venuedetail", getArguments().getInt(ARG_VENUE_ID));
    }

    /**
     * Runs on every emission of the combined venue stream. It stores the venue for the refresh
     * listener, places it as a scrollable header above the events, and tells the adapter to update
     * that item.
     */
    private void bindVenue(Venue venue) {
        this.venue = venue;
        VenueDetailItem venueDetailItem = new VenueDetailItem(venue, getContext());
        adapter.addScrollableHeader(venueDetailItem);
        adapter.updateItem(venueDetailItem);
        getActivity().invalidateOptionsMenu();
    }

    @Subscribe public void onSetFollowed(SetFollowedEvent followedEvent) {
        // Failures are shown against rootView and logged; success needs no handling here.
        userManager.setFollowed(followedEvent.venueId, followedEvent.followed)
                   .observeOn(AndroidSchedulers.mainThread())
                   .as(autoDisposable(from(getViewLifecycleOwner())))
                   .subscribe(new ResourceCompletableObserver() {
                       @Override public void onComplete() {
                       }

                       @Override public void onError(Throwable e) {
                           errorHandler.showError(e, rootView);
                           errorHandler.logError(e);
                       }
                   });
    }

    /**
     * Past events are filtered out before the list is replaced, so 5 events of which 2 are past
     * yield 3 rows. The initial capacity is the full size as an upper bound, and an empty or
     * all-past list leaves no event rows.
     */
    private void updateAdapter(List<Event> events) {
        List<IFlexible> eventItems = new ArrayList<>(events.size());
        for (int i = 0; i < events.size(); i++) {
            Event event = events.get(i);
            if (!event.isPast()) {
                eventItems.add(new EventItem(event, getContext()));
            }
        }
        adapter.updateDataSet(eventItems);
    }

    @Subscribe
    public void onStarEvent(SetStarredEvent setStarredEvent) {
        // Same pattern as onSetFollowed, except that errors are shown against recyclerView.
        userManager.setStarred(setStarredEvent.eventId, setStarredEvent.starred)
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDisposable(from(getViewLifecycleOwner())))
                .subscribe(new ResourceCompletableObserver() {
                    @Override public void onComplete() {

                    }

                    @Override public void onError(Throwable e) {
                        errorHandler.showError(e, recyclerView);
                        errorHandler.logError(e);
                    }
                });
    }

    /**
     * Hands back the result of hiding the search view unchanged.
     */
    public boolean onBackpressed() {
        return eventSearchView.hide();
    }

    @Override protected boolean isUpEnabled() {
        return true;
    }
}
