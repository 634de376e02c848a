/*
 * Tests of the event detail screen reached three ways: a row of the events tab, a web link that
 * the package manager resolves, and a set of events whose hero button must show each sales state.
 * Starring and unstarring from the menu are checked at BackendStub. When a star is dropped, the
 * events tab, still alive behind the screen, must also show its empty state.
 */
package com.melvobex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.melvobex.R;
import com.melvobex.event.ui.EventDetailActivity;
import com.melvobex.ui.MainActivity;

import org.junit.Test;

import java.util.List;

public class EventScreenTest extends EventTestCase {

    @Test
    public void rowOpensEventScreenWhereUnstarringEmptiesTheList() {
        MainActivity main = openEventsTab("bram@mail.example");
        // Rows appear only after the starred events load, so the test polls before clicking.
        waitFor("the starred event", () -> row(main, "Comedy Cellar Friday") != null);
        row(main, "Comedy Cellar Friday").performClick();
        // Running the main looper lets the click's startActivity reach the shadow application
        // before started() looks for it.
        idle();
        Intent intent = started(EventDetailActivity.class);
        assertNotNull(intent);

        EventDetailActivity screen = openEvent(intent, "Comedy Cellar Friday");
        assertTrue(text(screen, R.id.event_venue_name).toString().startsWith("The Lantern Room"));
        assertTrue(text(screen, R.id.event_date).length() > 0);
        assertTrue(text(screen, R.id.event_description).toString().contains("Five comedians"));
        assertEquals(View.GONE, screen.findViewById(R.id.event_availability).getVisibility());

        shadowOf(screen).clickMenuItem(R.id.action_unfavorite);
        // The backend is checked first. The tab's list updates separately, so a second wait covers
        // both the empty view and an adapter with zero items.
        waitFor("the backend to drop the star", () -> backend.starredEvents("bram@mail.example").isEmpty());
        // The empty view is fetched once, so this assumes the events fragment keeps the same view
        // during the wait.
        View empty = eventsFragment(main).getView().findViewById(R.id.empty_wrapper);
        waitFor("the list to follow", () -> empty.getVisibility() == View.VISIBLE && list(main).getAdapter().getItemCount() == 0);
    }

    @Test
    public void linkOpensEventScreenWhereStarringReachesTheBackend() {
        signIn("gus@mail.example");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tickets.example/app/events/1/1101"));
        // resolveActivity goes through the manifest's intent filters, so this asserts that the
        // link is routed to EventDetailActivity.
        assertEquals(EventDetailActivity.class.getName(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        EventDetailActivity screen = openEvent(link, "Tidal Static Live");
        assertTrue(text(screen, R.id.event_venue_name).toString().contains("Harbour Hall, main room"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.event_availability).getVisibility());
        ImageView image = screen.findViewById(R.id.event_image);
        // The image loads asynchronously, so the test waits until the view holds a BitmapDrawable.
        waitFor("the header image", () -> image.getDrawable() instanceof BitmapDrawable);

        shadowOf(screen).clickMenuItem(R.id.action_favorite);
        // The star is kept as the single id in the same "venue/event" form the link uses.
        waitFor("the backend to keep the star", () -> backend.starredEvents("gus@mail.example").equals(List.of("1/1101")));
    }

    @Test
    public void heroButtonTellsTheSalesState() {
        signIn("cas@mail.example");
        // Each entry is the link path, the event name, the expected start of the hero text, and
        // "on" or "off" for whether the button is enabled.
        for (String[] state : List.of(
                new String[]{"1/1101", "Tidal Static Live", "Buy tickets", "on"},
                new String[]{"2/2101", "Quiet Lanterns Quartet", "Sales start", "off"},
                new String[]{"1/1104", "Sold Out Sessions", "Sold out", "off"},
                new String[]{"4/4102", "Last Season's Gala", "Sales have ended", "off"})) {
            EventDetailActivity screen = openLink(state[0], state[1]);
            waitFor(state[1] + " sales state", () -> text(screen, R.id.hero_button_text).toString().startsWith(state[2]));
            // The event name is the assertion message, so a failure names the entry that broke.
            assertEquals(state[1], state[3].equals("on"), screen.findViewById(R.id.hero_button_text).isEnabled());
        }
    }
}
