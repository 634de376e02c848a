/*
 * Search-as-you-type screen for venues. Each start subscribes to the search view's query text,
 * waits 400 ms after the last change, and skips a query equal to the last one searched. It then
 * calls VenueManager.searchVenues, replacing any earlier search still running. Results go to the
 * adapter with an empty-state text and image chosen by whether the query is blank, and each stop
 * disposes the subscription. SetFollowedEvent posts from the bus are passed to UserManager, with
 * errors shown over the list.
 */
package com.melvobex.venue.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.Venue;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseFragment;
import com.melvobex.user.UserManager;
import com.melvobex.venue.VenueManager;
import com.melvobex.venue.ui.event.SetFollowedEvent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.ResourceCompletableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchVenuesFragment extends BaseFragment {

	@BindView(R.id.search_view) SearchView searchView;
	@BindView(R.id.recycler_view) RecyclerView recyclerView;
	@BindView(R.id.empty_text) TextView emptyTextView;
	@BindView(R.id.empty_image) ImageView emptyImageView;
	@BindView(R.id.empty_wrapper) View emptyWrapper;

	Picasso picasso;
	ErrorHandler errorHandler;
	VenueManager venueManager;
	UserManager userManager;

	private VenueAdapter adapter;
	/**
	 * The last query actually searched. It starts as null so the initial text passes the filter,
	 * and it survives stop and start so an unchanged query is not searched again.
	 */
	private String lastQuery = null;
	/**
	 * Kept so onStop can end the search stream; the next onStart creates a new one.
	 */
	private Disposable searchSubscription;

	public static Fragment newInstance() {
		return new SearchVenuesFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.venues_search, container, false);
	}

	@Override
	protected boolean isUpEnabled() {
		return true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Injection happens here, before onStart uses the injected managers.
		TicketApp.get(getActivity()).component().inject(this);

		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new VenueAdapter(getContext());
		recyclerView.setAdapter(adapter);
		// The recycler view's own size does not change with its contents, so adapter updates need
		// not re-measure it.
		recyclerView.setHasFixedSize(true);

		searchView.setQueryHint(getString(R.string.search_venues_hint));
	}

	@Override
	public void onStart() {
		super.onStart();
		startSearchAsYouType();
	}

	@Override
	public void onStop() {
		super.onStop();

		if (searchSubscription != null) {
			searchSubscription.dispose();
		}
	}

	/**
	 * Typing "ja" then "jaz" within 400 ms searches only "jaz". Clearing the box sends an empty
	 * query, which searchVenues answers with an empty list, and the screen shows the search
	 * prompt.
	 */
	private void startSearchAsYouType() {
		// Search errors are shown and replaced by an empty result so the stream keeps running.
		this.searchSubscription = RxSearchView.queryTextChanges(searchView)
			.debounce(400, TimeUnit.MILLISECONDS)
			.filter(charSequence -> !charSequence.toString().equals(lastQuery))
			// A newer query drops the results of a search still running for an older one.
			.switchMap(charSequence -> {
				// Set before the call, so onNext picks its empty state from the query being
				// searched.
				lastQuery = charSequence.toString();

				return venueManager.searchVenues(lastQuery)
					.doOnError(e -> {
						errorHandler.showError(e, recyclerView);
						errorHandler.logError(e);
					})
					.onErrorResumeNext(Observable.just(new ArrayList<>()));
			})
			.observeOn(AndroidSchedulers.mainThread())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
			.subscribeWith(new DisposableObserver<List<Venue>>() {
				@Override
				public void onNext(List<Venue> venues) {
					adapter.submitList(venues);
					// A blank query shows the prompt text and search icon, a non-blank one the
					// no-results text and image. The wrapper is visible only when the list is
					// empty.
					emptyTextView.setText(lastQuery.length() == 0 ? R.string.search_venues_empty : R.string.search_venues_results_empty);
					emptyImageView.setImageResource(lastQuery.length() == 0 ? R.drawable.ic_search_text_color_24dp : R.drawable.empty);
					emptyWrapper.setVisibility(venues.isEmpty() ? View.VISIBLE : View.GONE);
				}

				@Override
				public void onError(Throwable e) {
					// Errors from searchVenues are already turned into an empty list upstream, so
					// only failures elsewhere in the stream reach here.
					errorHandler.logError(e);
				}

				@Override
				public void onComplete() {
				}
			});
	}

	@Subscribe
	public void onSetFollowed(SetFollowedEvent event) {
		// The request is disposed with the fragment's view lifecycle, and a failure is both shown
		// over the list and logged.
		userManager.setFollowed(event.venueId, event.followed)
			.observeOn(AndroidSchedulers.mainThread())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
			.subscribe(new ResourceCompletableObserver() {
				@Override
				public void onError(Throwable e) {
					errorHandler.showError(e, recyclerView);
					errorHandler.logError(e);
				}

				@Override
				public void onComplete() {
				}
			});
	}
}
