/*
 * Shows one event's details, lets the user star or unstar it from the options menu, opens its
 * venue, and starts an order from the hero button. The event id arrives through the arguments
 * bundle that newInstance fills. Dependencies are injected in onActivityCreated, before onStart
 * calls loadEvent. Each loaded event is stored in an activity-scoped EventDetailViewModel, which
 * the menu and click handlers read; while it is null, the favorite items stay hidden and the click
 * handlers return early. A created order is announced by posting OrderCreatedEvent on the bus, and
 * links arrive as OpenUrlEvent through the bus subscriber.
 */
package com.melvobex.event.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.melvobex.R;
import com.melvobex.api.model.CreateOrderResponse;
import com.melvobex.api.model.Event;
import com.melvobex.api.model.EventId;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.EventManager;
import com.melvobex.event.ui.event.OpenUrlEvent;
import com.melvobex.event.ui.event.OrderCreatedEvent;
import com.melvobex.event.ui.model.EventDetailViewModel;
import com.melvobex.event.ui.view.EventView;
import com.melvobex.order.OrderManager;
import com.melvobex.tracking.Tracker;
import com.melvobex.ui.BaseFragment;
import com.melvobex.ui.view.HeroButton;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;
import com.melvobex.venue.ui.VenueDetailActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceCompletableObserver;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.observers.ResourceSingleObserver;

import javax.inject.Inject;

import timber.log.Timber;

public class EventDetailFragment extends BaseFragment {
	/**
	 * Key under which newInstance stores the event id and onCreate reads it back.
	 */
	private static final String ARG_EVENT_ID = "ARG_EVENT_ID";

	@BindView(R.id.root) View rootView;
	@BindView(R.id.event) EventView eventView;
	@BindView(R.id.button_hero) HeroButton heroButton;

	/**
	 * Obtained from the activity's ViewModelProviders, so it is shared with every fragment of the
	 * same activity; its event stays null until loadEvent first emits.
	 */
	private EventDetailViewModel model;
	private EventId eventId;

	/**
	 * Set in onCreateOptionsMenu; onPrepareOptionsMenu dereferences both without a null check, so
	 * they must be found in R.menu.favorite.
	 */
	private MenuItem favoriteMenuItem;
	private MenuItem unfavoriteMenuItem;

	@Inject EventManager eventManager;
	@Inject UserManager userManager;
	@Inject OrderManager orderManager;
	@Inject ErrorHandler errorHandler;
	@Inject Formatter formatter;
	@Inject Tracker tracker;

	/**
	 * Passing the id through the arguments bundle lets the platform restore it when it re-creates
	 * the fragment.
	 */
	public static Fragment newInstance(EventId eventId) {
		EventDetailFragment fragment = new EventDetailFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_EVENT_ID, eventId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
		model = ViewModelProviders.of(getActivity()).get(EventDetailViewModel.class);

		// A fragment built without newInstance has no arguments bundle, so getArguments() would be
		// null here.
		eventId = getArguments().getParcelable(ARG_EVENT_ID);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.event_detail, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		TicketApp.get(getActivity()).component().inject(this);
	}

	@Override
	protected boolean isUpEnabled() {
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Runs on every start, so coming back to the fragment reloads the event; AutoDispose ends
		// the previous subscription on the matching stop.
		loadEvent(eventId);
	}

	@Override
	public void onResume() {
		super.onResume();

		tracker.trackEvent("eventdetail", eventId);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.favorite, menu);

		favoriteMenuItem = menu.findItem(R.id.action_favorite);
		unfavoriteMenuItem = menu.findItem(R.id.action_unfavorite);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// At most one of the two items is visible; bindEvent calls invalidateOptionsMenu so this
		// re-runs after every emitted event.
		favoriteMenuItem.setVisible(model.event != null && !model.event.starred);
		unfavoriteMenuItem.setVisible(model.event != null && model.event.starred);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_favorite:
				// model.event is not null-checked here; these items are only visible once an event
				// has been bound.
				setStarred(model.event.getId(), true, item);
				return true;
			case R.id.action_unfavorite:
				setStarred(model.event.getId(), false, item);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The inner stream emits the cached event first, or the network result if the cache lookup
	 * errors, and then the fresh event from getEvent. combineLatest pairs each emission with the
	 * latest user, so onNext can fire twice or more, and again whenever getUser emits.
	 */
	private void loadEvent(EventId eventId) {
		// Progress stays on until the first event or an error arrives.
		heroButton.showProgress(true);

		// Show the cached event first, then the fresh one, each marked as starred if the user follows it
		Observable
			.combineLatest(
				userManager.getUser(),
				eventManager.getEvent(eventId).toObservable().startWith(
					eventManager.getCachedEvent(eventId).onErrorResumeNext(eventManager.getEvent(eventId)).toObservable()
				),
				(user, event) -> {
					// Mutates the emitted Event in place: if its id is in user.getEvents(),
					// starred becomes true; otherwise it becomes false.
					event.starred = user.getEvents().contains(event.getId());
					return event;
				})
			.observeOn(AndroidSchedulers.mainThread())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
			.subscribe(new ResourceObserver<Event>() {
				@Override
				public void onError(Throwable e) {
					// An error ends the combined stream, so any cached event already bound stays
					// on screen next to the error.
					heroButton.showProgress(false);
					errorHandler.logError(e);
					errorHandler.showError(e, rootView);
				}

				@Override
				public void onNext(Event event) {
					bindEvent(event);
					heroButton.showProgress(false);
				}

				@Override
				public void onComplete() {

				}
			});
	}

	private void bindEvent(Event event) {
		// Stored before invalidateOptionsMenu so that onPrepareOptionsMenu reads this event's
		// starred flag.
		model.event = event;
		eventView.setEvent(event);
		bindSalesStatus(event);

		getActivity().invalidateOptionsMenu();
	}

	private void bindSalesStatus(Event event) {
		// 0: available, 1: not started, 2: sale ended, 3: sold out
		switch (event.getSalesStatus()) {
			case Event.SALES_ONGOING:
				heroButton.setText(getString(R.string.event_button_tickets));
				heroButton.setEnabled(true);
				break;
			case Event.SALES_NOT_STARTED:
				heroButton.setText(getString(R.string.event_status_notstarted, formatter.formatDate(event.saleStartTime, Formatter.DATE_FORMAT_MEDIUM, true)));
				heroButton.setEnabled(false);
				break;
			case Event.SALES_ENDED:
				heroButton.setText(getString(R.string.event_status_saleended));
				heroButton.setEnabled(false);
				break;
			case Event.SALES_SOLD_OUT:
				heroButton.setText(getString(R.string.event_status_soldout));
				heroButton.setEnabled(false);
				break;
		}
	}

	@OnClick(R.id.button_hero)
	public void onHeroButtonClicked() {
		// Taps before the first event is bound do nothing.
		if (model.event == null) {
			return;
		}

		heroButton.showProgress(true);
		orderManager.createOrder(model.event.getId())
			.observeOn(AndroidSchedulers.mainThread())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
			.subscribe(new ResourceSingleObserver<CreateOrderResponse>() {
				@Override
				public void onSuccess(CreateOrderResponse response) {
					heroButton.showProgress(false);
					// Only the order token leaves this fragment, and nothing about the order is
					// stored here.
					bus.post(new OrderCreatedEvent(response.orderToken));
				}

				@Override
				public void onError(Throwable e) {
					heroButton.showProgress(false);

					// 429: the user has been placed in a queue
					if (errorHandler.isHttpCode(e, ErrorHandler.CODE_429_TOO_MANY_REQUESTS)) {
						// A queued user sees this dialog instead of the generic error, and the
						// error is not logged.
						new AlertDialog.Builder(getContext())
							.setMessage(R.string.event_status_queued)
							.setPositiveButton(android.R.string.ok, null)
							.show();
					}
					else {
						errorHandler.showError(e, rootView);
						errorHandler.logError(e);
					}
				}
			});
	}

	@OnClick(R.id.event_venue_name)
	public void onVenueClicked() {
		if (model.event == null) {
			return;
		}

		VenueDetailActivity.start(getContext(), model.event.venueId);
	}

	private void setStarred(EventId eventId, boolean starred, MenuItem item) {
		// The item stays disabled until the request finishes either way, which blocks double
		// toggles. The visible menu only changes if getUser emits again into loadEvent's stream.
		item.setEnabled(false);
		userManager.setStarred(eventId, starred)
			.observeOn(AndroidSchedulers.mainThread())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
			.subscribe(new ResourceCompletableObserver() {
				@Override
				public void onComplete() {
					item.setEnabled(true);
				}

				@Override
				public void onError(Throwable e) {
					item.setEnabled(true);
					errorHandler.showError(e, rootView);
					errorHandler.logError(e);
				}
			});
	}

	@Subscribe
	public void onOpenUrl(OpenUrlEvent event) {
		try {
			// Any failure to start a viewer, such as no app handling the URI, is only logged.
			Timber.d("Opening url %s", event.url);

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(event.url));
			startActivity(intent);
		}
		catch (Exception e) {
			errorHandler.logError(e);
		}
	}
}
