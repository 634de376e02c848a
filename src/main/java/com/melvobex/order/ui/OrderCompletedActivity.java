/*
 * Shows the result of an order whose token is the last path segment of the launching URI. Each
 * time the activity starts, loadOrder subscribes to the order stream, and bindResponse binds every
 * emitted response: it sets the header label and icon and decides what the hero button does. The
 * first response also starts one image load, from the event or from the venue. The latest response
 * is kept in orderResponse, which the hero button reads to decide whether to open the wallet
 * detail before closing.
 */
package com.melvobex.order.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.Event;
import com.melvobex.api.model.EventId;
import com.melvobex.api.model.ImageBuckets;
import com.melvobex.api.model.OrderResponse;
import com.melvobex.api.model.Venue;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.EventManager;
import com.melvobex.event.ui.view.HeroHeaderView;
import com.melvobex.order.OrderManager;
import com.melvobex.ui.view.HeroButton;
import com.melvobex.user.AuthenticatedActivity;
import com.melvobex.util.Formatter;
import com.melvobex.util.ViewUtils;
import com.melvobex.venue.VenueManager;
import com.melvobex.wallet.WalletManager;
import com.melvobex.wallet.ui.WalletDetailActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.observers.ResourceSingleObserver;

public class OrderCompletedActivity extends AuthenticatedActivity {
	@BindView(R.id.root)
	View rootView;
	@BindView(R.id.hero_header)
	HeroHeaderView heroHeaderView;
	@BindView(R.id.order_status_mail)
	TextView mailView;
	@BindView(R.id.order_status_scan)
	TextView scanView;
	@BindView(R.id.button_hero)
	HeroButton heroButton;
	@BindView(R.id.group)
	Group group;
	@Inject
	OrderManager orderManager;
	@Inject
	WalletManager walletManager;
	@Inject
	EventManager eventManager;
	@Inject
	VenueManager venueManager;
	@Inject
	ErrorHandler errorHandler;
	@Inject
	Picasso picasso;
	@Inject
	Formatter formatter;

	/**
	 * Set by bindResponse and null until the first response arrives. It is never reset, so the
	 * value stays across stop and start, and a restart never repeats the image load.
	 */
	private OrderResponse orderResponse;

	/**
	 * loadOrder later reads the URI's last path segment as the order token, e.g. a URI ending in
	 * /abc loads order abc.
	 */
	public static void start(Context context, Uri uri) {
		Intent intent = new Intent(context, OrderCompletedActivity.class);
		intent.setData(uri);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("");
		TicketApp.get(this).component().inject(this);
		setContentView(R.layout.order_completed);

		// Tints the compound drawables of both status lines with the mail line's text color;
		// SRC_IN keeps each icon's shape but replaces its colors. mailView is read right after
		// setContentView, so the views must be bound by then.
		@ColorInt int color = mailView.getCurrentTextColor();
		PorterDuffColorFilter iconColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
		ViewUtils.setTextViewDrawableColor(mailView, iconColorFilter);
		ViewUtils.setTextViewDrawableColor(scanView, iconColorFilter);

		// The mail and scan hints stay hidden until a confirmed status is bound.
		group.setVisibility(View.GONE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The subscription is made here and AutoDispose ends it at the matching stop, so the order
		// is fetched again each time the screen comes back to the foreground.
		loadOrder();
	}

	private void loadOrder() {
		// The button stays disabled with a spinner until a confirmed status arrives; only that
		// branch of bindResponse enables it.
		heroButton.setEnabled(false);
		heroButton.showProgress(true);

		String token = getIntent().getData()
			.getLastPathSegment();

		orderManager.getOrder(token)
			.observeOn(AndroidSchedulers.mainThread())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
			.subscribe(new ResourceObserver<OrderResponse>() {
				@Override
				public void onNext(OrderResponse orderResponse) {
					// Only the first response ever bound loads an image: single-event orders use
					// the event's images, all others use the venue's.
					if (OrderCompletedActivity.this.orderResponse == null) {
						if (orderResponse.order.isSingleEvent()) {
							loadEvent(orderResponse.getEventId());
						} else {
							loadVenue(orderResponse.venueId);
						}
					}

					bindResponse(orderResponse);
				}

				@Override
				public void onError(Throwable e) {
					errorHandler.showError(e, rootView);
					errorHandler.logError(e);
				}

				@Override
				public void onComplete() {

				}
			});
	}

	/**
	 * Venue failures are logged and never shown to the user, and the order status still binds.
	 */
	private void loadVenue(int venueId) {
		venueManager.getVenue(venueId)
			.doOnError(throwable -> errorHandler.logError(throwable))
			.observeOn(AndroidSchedulers.mainThread())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
			.subscribe(new ResourceSingleObserver<Venue>() {
				@Override
				public void onSuccess(Venue venue) {
					bindImage(venue.images);
				}

				@Override
				public void onError(Throwable e) {
					errorHandler.logError(e);
				}
			});
	}

	private void loadEvent(EventId eventId) {
		// If the cached lookup fails, the event is fetched instead; the error is logged only if
		// that fetch fails too.
		eventManager.getCachedEvent(eventId)
			.onErrorResumeNext(eventManager.getEvent(eventId))
			.observeOn(AndroidSchedulers.mainThread())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
			.subscribe(new ResourceSingleObserver<Event>() {
				@Override
				public void onSuccess(Event event) {
					bindImage(event.images);
				}

				@Override
				public void onError(Throwable throwable) {
					errorHandler.logError(throwable);
				}
			});
	}

	private void bindImage(ImageBuckets images) {
		heroHeaderView.setData(images, null, null);
	}

	private void bindResponse(OrderResponse response) {
		orderResponse = response;

		// The label and icon are recomputed for every response, so a status change in a later
		// emission updates the header.
		heroHeaderView.setData(null, getStatusLabel(response.status), null);
		heroHeaderView.setIcon(getStatusIcon(response.status));

		// "confirmed" enables the button and shows the mail/scan group. "open" goes to payment
		// dispatch and closes this screen, which would otherwise load the order again when the
		// dispatch closes. Any other status leaves the button disabled.
		switch (response.status) {
			case "confirmed":
				heroButton.showProgress(false);
				heroButton.setEnabled(true);
				group.setVisibility(View.VISIBLE);
				break;

			case "open":
				PaymentDispatchActivity.start(this, null);
				finish();
				break;

			default:
				heroButton.setEnabled(false);
				break;
		}
	}

	/**
	 * Maps a status to its header label: confirmed gives the success string, waitingforpayment
	 * gives an ellipsis, and any other status, e.g. open, gives an empty string.
	 */
	private String getStatusLabel(String status) {
		switch (status) {
			case "confirmed":
				return getString(R.string.order_status_success);

			case "waitingforpayment":
				return "...";

			default:
				return "";
		}
	}

	/**
	 * Only confirmed gets an icon; every other status yields 0 instead of a drawable ID.
	 */
	private int getStatusIcon(String status) {
		switch (status) {
			case "confirmed":
				return R.drawable.ic_check_white_72dp;

			default:
				return 0;
		}
	}

	@Override
	protected boolean isUpEnabled() {
		return false;
	}

	@OnClick(R.id.button_hero)
	public void onHeroButtonClicked() {
		// Relies on orderResponse being set, since only the confirmed branch of bindResponse
		// enables the button. Single-event orders open that event's wallet entry with the header
		// image as the shared element. The screen then closes in every case.
		if (orderResponse.order.isSingleEvent()) {
			startActivity(WalletDetailActivity.getIntent(this, orderResponse.getEventId(), 0),
				ActivityOptionsCompat.makeSceneTransitionAnimation(this, heroHeaderView.getImageView(), getString(R.string.transition_hero_header)).toBundle());
		}

		finish();
	}
}
