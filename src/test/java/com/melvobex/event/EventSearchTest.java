/*
 * Walks from an event's venue name to VenueDetailActivity and opens an event from the venue's
 * list. It then opens the venue's search overlay, where a query narrows the results to one.
 * Choosing that result hides the overlay and starts its event screen. Each started activity is
 * picked up with started() and built with Robolectric by hand.
 */
package com.melvobex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melvobex.R;
import com.melvobex.event.ui.EventDetailActivity;
import com.melvobex.venue.ui.VenueDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EventSearchTest extends EventTestCase {

    @Test
    public void searchVenueEventsByNameAndOpenOne() {
        signIn("ada@mail.example");
        openLink("1/1101", "Tidal Static Live").findViewById(R.id.event_venue_name).performClick();
        // The venue name click starts VenueDetailActivity, and the test builds it from that
        // intent. The venue activity stays in use after the event opened from its list.
        VenueDetailActivity venue = Robolectric.buildActivity(VenueDetailActivity.class, started(VenueDetailActivity.class)).setup().get();
        RecyclerView events = venue.findViewById(R.id.recycler_view);
        waitFor("the venue's events", () -> row(events, R.id.event_name, "Sold Out Sessions") != null);
        row(events, R.id.event_name, "Sold Out Sessions").performClick();
        idle();
        openEvent(started(EventDetailActivity.class), "Sold Out Sessions");

        View search = venue.findViewById(R.id.eventSearchView);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        // The search menu item must make the overlay visible. Its results list is looked up
        // beforehand, so it already exists while the overlay is hidden.
        shadowOf(venue).clickMenuItem(R.id.action_search);
        idle();
        assertEquals(View.VISIBLE, search.getVisibility());

        Toolbar toolbar = search.findViewById(R.id.toolbar);
        SearchView field = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // An upper-case query still gives exactly one result, so the matching ignores case.
        // Passing false does not submit the query, so the results follow the text alone.
        field.setQuery("JAZZ", false);
        waitFor("one result", () -> results.getAdapter().getItemCount() == 1);
        row(results, R.id.nameView, "Harbour Jazz Night").performClick();
        idle();
        assertEquals(View.GONE, search.getVisibility());
        Intent intent = started(EventDetailActivity.class);
        assertNotNull(intent);
        openEvent(intent, "Harbour Jazz Night");
    }
}
