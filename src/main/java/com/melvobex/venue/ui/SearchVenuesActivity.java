/*
 * Hosts the venue search fragment in a plain container layout. It opens the venue detail screen
 * with the clicked venue's id when a VenueClickedEvent arrives on the bus.
 */
package com.melvobex.venue.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.melvobex.R;
import com.melvobex.app.TicketApp;
import com.melvobex.user.AuthenticatedActivity;
import com.melvobex.venue.ui.event.VenueClickedEvent;

public class SearchVenuesActivity extends AuthenticatedActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, SearchVenuesActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection runs after super.onCreate and before the layout and fragment are set up.
		TicketApp.get(this).component().inject(this);
		setContentView(R.layout.container);

		// The search fragment fills the container.
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.container, SearchVenuesFragment.newInstance())
			.commit();
	}

	/**
	 * Receives VenueClickedEvent posts from the bus; the event carries only the venue id passed on
	 * to the detail screen.
	 */
	@Subscribe
	public void onVenueClicked(VenueClickedEvent event) {
		VenueDetailActivity.start(this, event.venueId);
	}
}
