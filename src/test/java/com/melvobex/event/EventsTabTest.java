/*
 * Robolectric tests of the events tab, built on the helpers of EventTestCase, with `backend`
 * playing the server. The first test opens the tab for a user who starts with two starred events,
 * unstars one from its row, and checks both the list and the server. The second test starts from
 * an empty list and stars an event on the server only, so the screen learns of it just through a
 * refresh. That refresh is fired by calling the pull listener directly.
 */
package com.melvobex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melvobex.R;
import com.melvobex.ui.MainActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;

import java.lang.reflect.Field;

public class EventsTabTest extends EventTestCase {

    @Test
    public void starredEventsListFollowsStarring() {
        MainActivity activity = openEventsTab("ada@mail.example");
        // The list loads after the tab opens, so the test waits for the adapter to hold both
        // starred events before it looks for a row.
        waitFor("the starred events", () -> list(activity).getAdapter().getItemCount() == 2);
        View row = row(activity, "Tidal Static Live");
        assertNotNull(row);
        assertEquals(View.VISIBLE, row.findViewById(R.id.button_unstar).getVisibility());

        row.findViewById(R.id.button_unstar).performClick();
        waitFor("the unstarred event to leave the list", () -> list(activity).getAdapter().getItemCount() == 1);
        assertNull(row(activity, "Tidal Static Live"));
        // Checking the backend as well shows that unstarring reached the server and did more than
        // drop the row from the adapter.
        assertEquals(java.util.List.of("3/3101"), backend.starredEvents("ada@mail.example"));
    }

    @Test
    public void emptyStateThenPullToRefresh() throws Exception {
        MainActivity activity = openEventsTab("finn@mail.example");
        View empty = eventsFragment(activity).getView().findViewById(R.id.empty_wrapper);
        waitFor("the empty state", () -> empty.getVisibility() == View.VISIBLE);
        assertTrue(text(activity, R.id.empty_text).toString().startsWith("No starred events"));

        // This star is set only on the server, so the screen still shows the empty state until the
        // list is loaded again.
        backend.setStarred("finn@mail.example", 3, 3101, true);
        SwipeRefreshLayout swipe = eventsFragment(activity).getView().findViewById(R.id.swipe_refresh);
        // `mListener` is a private field of SwipeRefreshLayout; reading it by reflection lets the
        // test call the same callback a pull gesture would, since no gesture is performed here.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener listener = (SwipeRefreshLayout.OnRefreshListener) field.get(swipe);
        // A pull while the first load is still on its way gets that load's answer: pull again
        // once it is done, as a user would.
        waitFor("the refreshed list", () -> {
            if (swipe.isRefreshing()) {
                return false;
            }
            if (row(activity, "Meadowlight Festival") != null) {
                return true;
            }
            // Setting the spinner first, as a real pull does, makes the `isRefreshing` check above
            // hold off further pulls until the fragment clears it at the end of its load.
            swipe.setRefreshing(true);
            listener.onRefresh();
            return false;
        });
        // Once the list has a row again, the empty state must be hidden.
        assertEquals(View.GONE, empty.getVisibility());
    }
}
