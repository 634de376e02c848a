/*
 * Hosts the event detail flow for a signed-in user in one container. It works out which event to
 * show, opens that event's detail fragment, and then swaps fragments as bus events arrive. An
 * order-created event moves on to ticket selection for that order token. A payment request copies
 * the event and the validated order from the detail view model into the order overview view model,
 * then shows the overview. Both later screens go on the back stack, so Back returns one step at a
 * time.
 */
package com.melvobex.event.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.melvobex.R;
import com.melvobex.api.model.EventId;
import com.melvobex.app.TicketApp;
import com.melvobex.event.ui.event.OrderCreatedEvent;
import com.melvobex.event.ui.event.PaymentRequestedEvent;
import com.melvobex.event.ui.model.EventDetailViewModel;
import com.melvobex.order.ui.OrderOverviewFragment;
import com.melvobex.order.ui.model.OrderOverviewViewModel;
import com.melvobex.user.AuthenticatedActivity;
import com.melvobex.util.Formatter;
import com.melvobex.venue.VenueManager;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class EventDetailActivity extends AuthenticatedActivity {

    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_EVENT_ID = "EXTRA_EVENT_ID";

    private EventDetailViewModel model;
    private OrderOverviewViewModel orderOverviewViewModel;

    @Inject
    Gson gson;
    @Inject
    Formatter formatter;
    @Inject
    VenueManager venueManager;

    @NonNull
    public static Intent getIntent(final Context context, final EventId eventId, final String title) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra(EXTRA_EVENT_ID, eventId);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");
        // Injection comes before any use of gson, formatter or venueManager.
        TicketApp.get(this).component().inject(this);
        setContentView(R.layout.container_with_toolbar);

        // Both view models come from this activity's ViewModelProvider, so they survive
        // configuration changes together with the activity.
        model = ViewModelProviders.of(this).get(EventDetailViewModel.class);
        orderOverviewViewModel = ViewModelProviders.of(this).get(OrderOverviewViewModel.class);

        EventId eventId = getEventId();

        // Without a usable id there is nothing to show, so the activity closes instead of leaving
        // an empty container.
        if (eventId != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, EventDetailFragment.newInstance(eventId))
                    .commit();
        } else {
            Timber.d("Event Id is missing");
            finish();
        }
    }

    private EventId getEventId() {
        EventId eventId = null;

        // A data URI takes precedence over the extra. If the URI is present but cannot be parsed,
        // the extra is never consulted and the result stays null.
        Uri eventUri = getIntent().getData();
        if (eventUri != null) {
            Timber.d("Handling URI %s", eventUri);
            try {
                List<String> pathSegments = eventUri.getPathSegments();
                // The last two path segments give the venue and the event index: a path ending in
                // /12/345 gives EventId(12, 345). Fewer than two segments, or a segment that is
                // not a number, throws and is caught below.
                int venueId = Integer.parseInt(pathSegments.get(pathSegments.size() - 2));
                int eventIndex = Integer.parseInt(pathSegments.get(pathSegments.size() - 1));
                eventId = new EventId(venueId, eventIndex);
            } catch (Exception e) {
                // Leave null
            }
        } else {
            eventId = getIntent().getParcelableExtra(EXTRA_EVENT_ID);
        }

        return eventId;
    }

    @Subscribe
    public void onOrderCreated(final OrderCreatedEvent event) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, EventTicketsFragment.newInstance(event.orderToken))
                .addToBackStack(null)
                .commit();
    }

    @Subscribe
    public void onPaymentRequested(final PaymentRequestedEvent event) {
        // This reads model.event and model.validatedOrder, so both must already be filled in the
        // detail view model before a payment request is posted. The overview fragment is shown
        // only after every value has been copied.
        orderOverviewViewModel.images = model.event.images;
        orderOverviewViewModel.title = model.event.name;
        orderOverviewViewModel.subtitle = formatter.formatHeroSubtitle(model.event);
        orderOverviewViewModel.numTickets = model.validatedOrder.order.tickets.size();
        orderOverviewViewModel.totalAmount = model.validatedOrder.order.totalAmount;
        orderOverviewViewModel.paymentMethodId = model.validatedOrder.order.paymentScenarioId;
        orderOverviewViewModel.venue = venueManager.getVenue(model.validatedOrder.venueId).blockingGet();
        orderOverviewViewModel.orderToken = model.validatedOrder.orderToken;

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, OrderOverviewFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }
}
