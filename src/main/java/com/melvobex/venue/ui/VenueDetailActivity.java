package com.melvobex.venue.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.melvobex.R;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.ui.EventDetailActivity;
import com.melvobex.event.ui.event.EventClickedEvent;
import com.melvobex.user.AuthenticatedActivity;
import com.melvobex.venue.ui.event.VenueAddressClickedEvent;
import com.melvobex.venue.ui.event.VenueWebsiteClickedEvent;

import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Hosts a venue's screen. The bus reaches only the screen in front, so the website, address and
 * event clicks posted from the venue screen are answered here.
 */
public class VenueDetailActivity extends AuthenticatedActivity {

    @Inject
    ErrorHandler errorHandler;

    public static void start(Context context, int venueId) {
        Intent intent = new Intent(context, VenueDetailActivity.class);
        intent.putExtra(EXTRA_VENUE_ID, venueId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");
        TicketApp.get(this).component().inject(this);
        setContentView(R.layout.container);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, VenueDetailFragment.newInstance(getIntent().getIntExtra(EXTRA_VENUE_ID, 0)))
                .commit();
    }

    @Override
    public void onBackPressed() {
        // An open event search closes first; only then does back leave the screen.
        VenueDetailFragment fragment = (VenueDetailFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null && fragment.onBackpressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Subscribe
    public void onVenueWebsiteClicked(VenueWebsiteClickedEvent event) {
        try {
            Timber.d("Opening venue website %s", event.venue.url);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.venue.url)));
        } catch (Exception e) {
            errorHandler.logError(e);
        }
    }

    @Subscribe
    public void onVenueAddressClicked(VenueAddressClickedEvent event) {
        try {
            // Locale.US keeps a dot as the decimal separator in the geo URI; the address is
            // encoded so spaces and '&' stay in the query.
            String query = event.venue.location != null ? event.venue.location : event.venue.name;
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%s",
                            event.venue.lat,
                            event.venue.lon,
                            Uri.encode(query))));
            startActivity(intent);
        } catch (Exception e) {
            errorHandler.logError(e);
        }
    }

    @Subscribe
    public void onEventClicked(EventClickedEvent event) {
        try {
            startActivity(EventDetailActivity.getIntent(this, event.event.getId(), event.event.name), event.getTransitionAnimation(this));
        } catch (Exception e) {
            errorHandler.logError(e);
        }
    }
}
