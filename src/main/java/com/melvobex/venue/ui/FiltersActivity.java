/*
 * Screen where the user picks venue filters. onCreate injects dependencies and sets the layout.
 * onStart subscribes to the venue list and fills the filters view with the available filters and
 * the current selection on each emission. Tapping the hero button stores the chosen pairs as the
 * new selection in VenueManager and closes the screen, so observers of getFilteredVenues emit
 * again.
 */
package com.melvobex.venue.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvobex.R;
import com.melvobex.api.model.VenuesResponse;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.user.AuthenticatedActivity;
import com.melvobex.venue.VenueManager;
import com.melvobex.venue.model.FilterSelection;
import com.melvobex.venue.ui.view.FiltersView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceObserver;

import java.util.List;

public class FiltersActivity extends AuthenticatedActivity {

	/**
	 * Package-private so the members injector can assign it.
	 */
	ErrorHandler errorHandler;
	VenueManager venueManager;

	@BindView(R.id.filters_view) FiltersView filtersView;

	public static void start(Context context) {
		Intent intent = new Intent(context, FiltersActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		TicketApp.get(this).component().inject(this);
		setContentView(R.layout.filters);
	}

	@Override
	protected void onStart() {
		super.onStart();

		venueManager.getVenues()
			.observeOn(AndroidSchedulers.mainThread())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
			.subscribe(new ResourceObserver<VenuesResponse>() {
				@Override
				public void onNext(VenuesResponse venuesResponse) {
					filtersView.setFilters(venuesResponse.filters, venueManager.getCurrentFilterSelection());
				}

				@Override
				public void onError(Throwable e) {
					errorHandler.logError(e);
				}

				@Override
				public void onComplete() {
				}
			});
	}

	/**
	 * The view binding attaches this handler to the button_hero view.
	 */
	@OnClick
	public void onHeroButtonClicked() {
		List<Pair<String, String>> selection = filtersView.getSelected();
		FilterSelection filter = new FilterSelection();
		filter.values = selection;
		venueManager.setFilter(filter);
		finish();
	}
}
