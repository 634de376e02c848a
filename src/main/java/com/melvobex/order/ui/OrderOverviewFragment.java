/*
 * Shows the order summary held in an activity-scoped view model and starts payment for it. The
 * view model comes from the host activity's ViewModel store, so the fragment reads values filled
 * in elsewhere and writes the chosen payment method back into it. bindViewModel fills the header,
 * ticket count, total, payment methods and terms. The hero button then sends the order token and
 * the selected method to startPayment and passes the returned URL to PaymentDispatchActivity.
 * While the method list is expanded, a dim view fades in.
 */
package com.melvobex.order.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Bus;
import com.melvobex.R;
import com.melvobex.api.model.StartPaymentResponse;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.ui.view.HeroHeaderView;
import com.melvobex.order.OrderManager;
import com.melvobex.order.ui.model.OrderOverviewViewModel;
import com.melvobex.ui.BaseFragment;
import com.melvobex.ui.view.HeroButton;
import com.melvobex.util.Formatter;
import com.melvobex.venue.VenueManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceSingleObserver;

public class OrderOverviewFragment extends BaseFragment {
	@BindView(R.id.root)
	View rootView;
	@BindView(R.id.hero_header)
	HeroHeaderView heroHeaderView;
	@BindView(R.id.order_num_tickets)
	TextView numTicketsView;
	@BindView(R.id.order_total)
	TextView totalView;
	@BindView(R.id.payment_methods)
	PaymentMethodsView methodsView;
	@BindView(R.id.order_terms)
	TextView termsView;
	@BindView(R.id.button_hero)
	HeroButton heroButton;
	@BindView(R.id.dim)
	View dimView;
	@Inject
	Bus bus;
	@Inject
	OrderManager orderManager;
	@Inject
	VenueManager venueManager;
	@Inject
	ErrorHandler errorHandler;
	@Inject
	Formatter formatter;

	private OrderOverviewViewModel model;

	public static Fragment newInstance() {
		Fragment fragment = new OrderOverviewFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Scoped to the activity, so the same instance is shared with the activity and survives
		// this fragment being recreated.
		model = ViewModelProviders.of(getActivity()).get(OrderOverviewViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.order_overview, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Injection happens before bindViewModel, so formatter is set by the time the total is
		// formatted.
		TicketApp.get(getContext()).component().inject(this);

		bindViewModel(model);
	}

	private void bindViewModel(OrderOverviewViewModel model) {
		// A model with zero tickets leaves every view unbound.
		if (model.numTickets == 0) {
			return;
		}

		heroHeaderView.setData(model.images, model.title, model.subtitle);

		// numTickets picks the plural form and also fills its placeholder, e.g. 3 gives the form
		// for three with 3 inserted.
		numTicketsView.setText(getResources().getQuantityString(R.plurals.tickets, model.numTickets, model.numTickets));
		totalView.setText(formatter.formatPrice(model.totalAmount));
		methodsView.setPaymentMethods(model.venue.paymentMethods, model.paymentMethodId);
		methodsView.setExpandedChangedListener(this::showDim);
		// The selection is written straight into the shared model, which is where
		// onHeroButtonClicked reads the method from.
		methodsView.setSelectedChangedListener(method -> model.paymentMethodId = method.id);
		// A missing terms URL becomes an empty string argument. LinkMovementMethod makes the links
		// in the resulting HTML clickable.
		termsView.setText(Html.fromHtml(getString(R.string.payment_confirmation_terms, model.venue.tosUrl == null ? "" : model.venue.tosUrl, model.venue.name, getString(R.string.url_terms))));
		termsView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected boolean isUpEnabled() {
		return true;
	}

	private void showDim(boolean show) {
		if (show) {
			dimView.setAlpha(0.0f);
			dimView.setVisibility(View.VISIBLE);
			// Clearing the listener stops an earlier fade-out's end callback from hiding the view
			// once this fade-in has started.
			dimView.animate()
				.setListener(null)
				.alpha(1.0f)
				.start();
		} else {
			dimView.animate()
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);

						// The field may already be cleared when the fade-out ends, so it is
						// checked before use.
						if (dimView != null) {
							dimView.setVisibility(View.GONE);
						}
					}
				})
				.alpha(0f)
				.start();
		}
	}

	@OnClick(R.id.button_hero)
	public void onHeroButtonClicked() {
		heroButton.showProgress(true);

		// The subscription is tied to the view's lifecycle, so destroying the view drops the
		// result. The spinner is hidden on both paths, and on success the returned URL string is
		// parsed and opened in the payment dispatch screen.
		orderManager.startPayment(model.orderToken, model.paymentMethodId)
			.observeOn(AndroidSchedulers.mainThread())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
			.subscribe(new ResourceSingleObserver<StartPaymentResponse>() {
				@Override
				public void onError(Throwable e) {
					heroButton.showProgress(false);
					errorHandler.showError(e, rootView);
					errorHandler.logError(e);
				}

				@Override
				public void onSuccess(StartPaymentResponse startPaymentResponse) {
					heroButton.showProgress(false);
					PaymentDispatchActivity.start(getContext(), Uri.parse(startPaymentResponse.url));
				}
			});
	}
}
