/*
 * Lets the user pick tickets for the event already held in the shared EventDetailViewModel, using
 * the order token from its arguments, then validates the cart and asks for payment. No network
 * request fetches the event here: loadEvent combines model.event with the user stream only to
 * refresh the starred flag. A Cart is built on the first bind, and the fragment listens to it
 * between onStart and onStop; each cart change toggles the hero button and refreshes the price
 * list. A successful validation stores the ValidatedOrder in the view model and posts
 * PaymentRequestedEvent on the bus.
 */
package com.melvobex.event.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.melvobex.R;
import com.melvobex.api.model.Event;
import com.melvobex.api.model.EventId;
import com.melvobex.api.model.ValidatedOrder;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.EventManager;
import com.melvobex.event.model.Cart;
import com.melvobex.event.ui.event.PaymentRequestedEvent;
import com.melvobex.event.ui.event.ViewExpandedEvent;
import com.melvobex.event.ui.model.EventDetailViewModel;
import com.melvobex.event.ui.view.EventPricesView;
import com.melvobex.event.ui.view.HeroHeaderView;
import com.melvobex.order.OrderManager;
import com.melvobex.ui.BaseFragment;
import com.melvobex.ui.view.HeroButton;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceCompletableObserver;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.observers.ResourceSingleObserver;

import javax.inject.Inject;

public class EventTicketsFragment extends BaseFragment implements Cart.CartListener {
	/**
	 * Read in bindEvent on every bind, but it only matters when the cart is first created.
	 */
	protected static final String ARG_ORDER_TOKEN = "ARG_ORDER_TOKEN";

	@BindView(R.id.root) View rootView;
	@BindView(R.id.scroll_view) ScrollView scrollView;
	@BindView(R.id.hero_header) HeroHeaderView heroHeaderView;
	@BindView(R.id.event_prices) EventPricesView eventPricesView;
	@BindView(R.id.button_hero) HeroButton heroButton;

	/**
	 * Activity-scoped; model.event must be non-null by onStart, because Observable.just rejects
	 * null.
	 */
	private EventDetailViewModel model;

	private MenuItem favoriteMenuItem;
	private MenuItem unfavoriteMenuItem;

	/**
	 * Created lazily in showCart and kept across stop and start, so the selections last as long as
	 * this fragment instance.
	 */
	private Cart cart;

	@Inject EventManager eventManager;
	@Inject UserManager userManager;
	@Inject OrderManager orderManager;
	@Inject ErrorHandler errorHandler;
	@Inject Formatter formatter;
	@Inject Gson gson;

	public static Fragment newInstance(String orderToken) {
		EventTicketsFragment fragment = new EventTicketsFragment();
		Bundle args = new Bundle();
		args.putString(ARG_ORDER_TOKEN, orderToken);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
		model = ViewModelProviders.of(getActivity()).get(EventDetailViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.event_tickets, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		TicketApp.get(getActivity()).component().inject(this);
	}

	@Override
	public void onStart() {
		super.onStart();

		// On the first start cart is still null and showCart attaches the listener. On later
		// starts this restores the listener removed in onStop.
		if (cart != null) {
			cart.addCartListener(this);
		}

		loadEvent();
	}

	@Override
	public void onStop() {
		super.onStop();

		if (cart != null) {
			cart.removeCartListener(this);
		}
	}

	@Override
	protected boolean isUpEnabled() {
		return true;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.favorite, menu);

		favoriteMenuItem = menu.findItem(R.id.action_favorite);
		unfavoriteMenuItem = menu.findItem(R.id.action_unfavorite);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_favorite:
				setStarred(model.event.getId(), true, item);
				return true;
			case R.id.action_unfavorite:
				setStarred(model.event.getId(), false, item);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * model.event is read once, when the subscription is made, so later replacements of it go
	 * unseen; only new user emissions re-run the combiner.
	 */
	private void loadEvent() {
		// Re-emit the shared event whenever the user's starred events change
		Observable
			.combineLatest(
				userManager.getUser(),
				Observable.just(model.event),
				(user, event) -> {
					// Mutates the shared Event object, so every other reader of model.event sees
					// the updated flag.
					event.starred = user.getEvents().contains(event.getId());
					return event;
				})
			.observeOn(AndroidSchedulers.mainThread())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
			.subscribe(new ResourceObserver<Event>() {
				@Override
				public void onError(Throwable e) {
					errorHandler.logError(e);
					errorHandler.showError(e, rootView);
				}

				@Override
				public void onNext(Event event) {
					bindEvent(event);
				}

				@Override
				public void onComplete() {

				}
			});
	}

	private void bindEvent(Event event) {
		model.event = event;

		heroHeaderView.setData(event.images, event.name, formatter.formatHeroSubtitle(event));

		// Sets visibility directly, which relies on onCreateOptionsMenu having found both items
		// before the first emission.
		favoriteMenuItem.setVisible(!event.starred);
		unfavoriteMenuItem.setVisible(event.starred);

		String orderToken = getArguments().getString(ARG_ORDER_TOKEN);
		showCart(orderToken);
	}

	private void showCart(String orderToken) {
		if (cart == null) {
			// The cart is built from the current event and token and listened to here, which pairs
			// with removeCartListener in onStop.
			cart = new Cart(model.event, orderToken);
			cart.addCartListener(this);
		}

		// Runs on each emission, rebinding the view to the same cart.
		eventPricesView.setEvent(model.event, cart);
		eventPricesView.setVisibility(View.VISIBLE);
	}

	private void setStarred(EventId eventId, boolean starred, MenuItem item) {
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

	@Override
	public void onCartUpdated(Cart cart) {
		// An empty cart disables checkout; for example, removing the last ticket greys out the
		// button.
		heroButton.setEnabled(!cart.isEmpty());
		eventPricesView.refresh();
	}

	@OnClick(R.id.button_hero)
	public void onHeroButtonClicked() {
		heroButton.showProgress(true);
		orderManager.validateCart(cart)
			.observeOn(AndroidSchedulers.mainThread())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
			.subscribe(new ResourceSingleObserver<ValidatedOrder>() {
				@Override
				public void onSuccess(ValidatedOrder validatedOrder) {
					heroButton.showProgress(false);
					// Stored before the bus post, so handlers of PaymentRequestedEvent can already
					// read model.validatedOrder.
					model.validatedOrder = validatedOrder;
					bus.post(new PaymentRequestedEvent());
				}

				@Override
				public void onError(Throwable e) {
					heroButton.showProgress(false);
					errorHandler.showError(e, rootView);
					errorHandler.logError(e);
				}
			});
	}

	@Subscribe
	public void onViewExpanded(ViewExpandedEvent event) {
		// Scrolls the ScrollView so that the expanded child comes into view.
		scrollView.requestChildFocus(event.view, event.view);
	}
}
