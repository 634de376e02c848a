/*
 * Shows the venues that match the current filter as a swipe-to-refresh list, with a filter header
 * above them and an empty-state message when nothing matches. After injection, onActivityCreated
 * wires the refresh gesture to venueManager.refreshVenues() and resets the filter to a new
 * FilterSelection. Each onResume subscribes to venueManager.getFilteredVenues(), and every emitted
 * list is rebuilt into the adapter by updateAdapter. Event-bus callbacks forward follow toggles to
 * userManager and open FiltersActivity when the filter header asks for editing.
 */
package com.melvobex.venue.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import com.melvobex.R;
import com.melvobex.api.model.Venue;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseFragment;
import com.melvobex.user.UserManager;
import com.melvobex.venue.VenueManager;
import com.melvobex.venue.model.FilterSelection;
import com.melvobex.venue.ui.event.EditFilterClickedEvent;
import com.melvobex.venue.ui.event.SetFollowedEvent;
import com.melvobex.venue.ui.item.EditFilterItem;
import com.melvobex.venue.ui.item.VenueItem;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceCompletableObserver;
import io.reactivex.observers.ResourceObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VenuesListFilteredFragment extends BaseFragment {

    public static final int NUM_VENUES_TO_ENABLE_FILTER = 20;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_wrapper)
    View emptyWrapper;

    @BindView(R.id.empty_text)
    TextView emptyTextView;

    @Inject
    VenueManager venueManager;

    @Inject
    UserManager userManager;

    @Inject
    ErrorHandler errorHandler;

    /**
     * Holds the filter header as a scrollable header plus one VenueItem per venue. updateAdapter
     * replaces the venue items with each emission, and the RecyclerView is attached to it in
     * onActivityCreated.
     */
    private final FlexibleAdapter<IFlexible> adapter = new FlexibleAdapter<>(null);
    /**
     * Created in onActivityCreated, so it exists before onResume can deliver a list to
     * updateAdapter. Its active flag also picks the empty-state text.
     */
    private EditFilterItem filterItem;


    public static Fragment newInstance() {
        return new VenuesListFilteredFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.venues_list_filtered, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come first because venueManager, userManager and errorHandler are all
        // used below and in later lifecycle callbacks.
        TicketApp.get(getActivity()).component().inject(this);

        swipeRefresh.setColorSchemeResources(R.color.ticket_accent);
        // A pull-to-refresh only asks venueManager to reload. The new list reaches the screen
        // through the getFilteredVenues stream subscribed in onResume, not through this
        // Completable.
        swipeRefresh.setOnRefreshListener(() -> venueManager.refreshVenues()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(new ResourceCompletableObserver() {
                               @Override
                               public void onComplete() {
                                   swipeRefresh.setRefreshing(false);
                               }

                               @Override
                               public void onError(@NonNull Throwable t) {
                                   // The error message is anchored to recyclerView, and the error
                                   // is also logged.
                                   swipeRefresh.setRefreshing(false);
                                   errorHandler.logError(t);
                                   errorHandler.showError(t, recyclerView);
                               }
                           }
                ));

        recyclerView.setTag(VenuesListFilteredFragment.class.getSimpleName());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        filterItem = new EditFilterItem(getContext());

        // Start with an empty filter selection
        venueManager.setFilter(new FilterSelection());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scope comes from a subscription made in onResume, so AutoDispose disposes it at the
        // matching ON_PAUSE. Each resume therefore starts a fresh subscription, and no list is
        // applied while the fragment is paused.
        venueManager.getFilteredVenues()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(new ResourceObserver<List<Venue>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        errorHandler.logError(e);
                    }

                    @Override
                    public void onNext(@NonNull List<Venue> venues) {
                        updateAdapter(venues);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void updateAdapter(List<Venue> venues) {
        // The filter header is added before the venue items are swapped in, so it stays above the
        // list on every update.
        adapter.addScrollableHeader(filterItem);
        // The header is marked active when the current selection has at least one value.
        // updateEmptyView reads this flag later, so the flag must be set before that call.
        filterItem.setActive(!venueManager.getCurrentFilterSelection().values.isEmpty());
        adapter.updateItem(filterItem);

        // Each Venue is wrapped in a VenueItem that gets the fragment's event bus, so item views
        // can post events such as SetFollowedEvent. For example, three venues give three
        // VenueItems below the header.
        List<IFlexible> items = new ArrayList<>(venues.size());
        for (int i = 0; i < venues.size(); i++) {
            Venue venue = venues.get(i);
            items.add(new VenueItem(venue, bus));
        }
        // updateDataSet replaces the main items; the scrollable header is kept separately from
        // them.
        adapter.updateDataSet(items);

        // This must run after both setActive and updateDataSet, because it reads the header flag
        // and the new item count.
        updateEmptyView();
    }

    @Subscribe
    public void onSetFollowed(SetFollowedEvent event) {
        // The venue id and the new follow state are passed to userManager. Success needs no
        // handling here, while a failure is shown over the list and then logged.
        userManager.setFollowed(event.venueId, event.followed)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(new ResourceCompletableObserver() {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        errorHandler.showError(t, recyclerView);
                        errorHandler.logError(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Subscribe
    public void onEditFilterClicked(EditFilterClickedEvent event) {
        // The filter is edited in a separate activity started from this fragment's context.
        FiltersActivity.start(getContext());
    }

    private void updateEmptyView() {
        // An active filter gets the "no matches for the filter" text; otherwise the general "no
        // venues" text is shown.
        emptyTextView.setText(filterItem.isActive()
                ? R.string.venues_filter_empty
                : R.string.venues_empty);
        // getMainItemCount leaves out scrollable headers, so the filter header alone does not hide
        // the empty view. With zero venues the count is 0 and the wrapper becomes visible.
        emptyWrapper.setVisibility(adapter.getMainItemCount() == 0
                ? View.VISIBLE : View.GONE);
    }
}
