/*
 * UI tests for the venues features: the venues tab with its list and map pages, filtering, venue
 * search, following and unfollowing, and the venue detail screen. Each test signs in, builds
 * MainActivity and drives views directly, using waitFor until the backend's answers reach the
 * screen. Started activities are taken from the application's queue by next, which skips any
 * root-detection screen. start then builds the expected activity from that intent. Lists are
 * forced through measure and layout before their rows are read, since a RecyclerView has no child
 * views until it is laid out.
 */
package com.melvobex.venue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.melvobex.R;
import com.melvobex.app.AppTestCase;
import com.melvobex.event.ui.EventDetailActivity;
import com.melvobex.ui.MainActivity;
import com.melvobex.ui.RootDetectedActivity;
import com.melvobex.venue.model.FilterSelection;
import com.melvobex.venue.ui.view.VenueView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

public class VenuesTest extends AppTestCase {

    private MainActivity main;

    /** Signs in and starts the app. */
    private void startApp(String email) {
        signIn(email);
        // setup runs the activity's lifecycle up to resumed, so its views and fragments exist.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Signs in, starts the app and opens the venues tab. */
    private VenuesFragment venuesTab(String email) {
        startApp(email);
        ((AHBottomNavigation) main.findViewById(R.id.navigation)).setCurrentItem(MainActivity.POS_VENUES);
        // The tab switch replaces the container fragment asynchronously, so the test polls for it.
        waitFor("the venues tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VenuesFragment);
        return (VenuesFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static VenuesListFilteredFragment listPage(VenuesFragment tab) {
        // The list page is one of the pager's child fragments; the first of that type is returned.
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof VenuesListFilteredFragment) return (VenuesListFilteredFragment) page;
        }
        throw new AssertionError("no list page");
    }

    /** The next started activity, past the root-detection screen. */
    private static Intent next() {
        Intent intent;
        do {
            // Each call takes one intent off the queue, so skipped intents are gone; an empty
            // queue fails the test.
            intent = shadowOf(app()).getNextStartedActivity();
            assertNotNull("no activity started", intent);
        } while (intent.getComponent() != null && intent.getComponent().getClassName().equals(RootDetectedActivity.class.getName()));
        return intent;
    }

    private static <T extends AppCompatActivity> T start(Class<T> type) {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The venue views shown by a list, laid out. */
    private static VenueView row(RecyclerView list, int index) {
        // A fixed 480 by 4000 pixel layout lets the RecyclerView create views for the rows that
        // fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View child = list.getChildAt(index);
        // Null when the row is not laid out or holds no venue view.
        return child == null ? null : child.findViewById(R.id.venue_view);
    }

    /** The texts of all venue rows of a list, joined. */
    private static String shown(RecyclerView list) {
        StringBuilder text = new StringBuilder();
        // Called only to lay the list out before its children are counted.
        row(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            VenueView venue = list.getChildAt(i).findViewById(R.id.venue_view);
            // Rows without a venue view, such as the filter header, are skipped.
            if (venue != null) text.append(venue.infoView.getText()).append('\n');
        }
        return text.toString();
    }

    private static View withText(View view, String text) {
        // Depth-first search for the first TextView whose text matches exactly; null if none
        // matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void venuesTabShowsFollowedVenuesAsListAndOnMapWithSearch() {
        VenuesFragment tab = venuesTab("bram@mail.example");
        // Two pages: the list and the map.
        assertEquals(2, tab.viewPager.getAdapter().getCount());
        RecyclerView list = listPage(tab).recyclerView;
        waitFor("the followed venues", () -> shown(list).contains("Emberlane 4") && shown(list).contains("Quayside 12"));

        tab.viewPager.setCurrentItem(1);
        // Lets the pager attach the map page before its fragments are searched.
        idle();
        VenuesMapFragment mapPage = null;
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof VenuesMapFragment) mapPage = (VenuesMapFragment) page;
        }
        // A one-element array, because the callback lambda cannot assign a local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapPage.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor("a marker per followed venue", () -> map[0] != null && map[0].getMarkers().size() == 2);
        // Markers come in no fixed order, so the one titled The Lantern Room is picked by its
        // title.
        Marker lantern = map[0].getMarkers().get(map[0].getMarkers().get(0).getTitle().equals("The Lantern Room") ? 0 : 1);
        map[0].clickMarker(lantern);
        map[0].clickInfoWindow();
        // The info window opens that venue's screen, here venue 2.
        assertEquals(2, start(VenueDetailActivity.class).getIntent().getIntExtra("EXTRA_VENUE_ID", 0));

        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(SearchVenuesActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void filterFromTheHeaderNarrowsTheList() {
        RecyclerView list = listPage(venuesTab("ada@mail.example")).recyclerView;
        waitFor("the followed venues", () -> shown(list).contains("Parkway 1") && shown(list).contains("Quayside 12"));

        // The first row is the filter header; clicking it opens the filters screen.
        list.getChildAt(0).performClick();
        FiltersActivity filters = start(FiltersActivity.class);
        // The filters screen shows the three filters the backend offers.
        waitFor("the backend's filters", () -> filters.filtersView.getChildCount() == 3);
        withText(filters.filtersView, "South").performClick();
        // The hero button applies the selection and returns to the list.
        filters.findViewById(R.id.button_hero).performClick();

        waitFor("the filtered list", () -> !shown(list).contains("Quayside 12"));
        assertTrue(shown(list).contains("Parkway 1"));
        // The header now says that a filter is active.
        assertEquals(app().getString(R.string.venues_filter_active), ((TextView) list.getChildAt(0).findViewById(R.id.edit_filter_text)).getText().toString());
    }

    @Test
    public void searchFollowAndOpenShowsTheFollowOnTheVenueScreen() {
        venuesTab("dora@mail.example");
        shadowOf(main).clickMenuItem(R.id.action_search);
        SearchVenuesActivity search = start(SearchVenuesActivity.class);
        SearchVenuesFragment results = (SearchVenuesFragment) search.getSupportFragmentManager().findFragmentById(R.id.container);
        // false only sets the text without submitting; the awaited result shows the search runs on
        // the text change alone.
        results.searchView.setQuery("lantern", false);
        waitFor("the result", () -> shown(results.recyclerView).contains("Emberlane 4"));

        row(results.recyclerView, 0).followButton.performClick();
        // The row swaps its follow button for unfollow once the follow has gone through.
        waitFor("the follow", () -> row(results.recyclerView, 0).unfollowButton.getVisibility() == View.VISIBLE);
        // Reloading the user confirms the follow was stored for venue 2.
        userManager().refreshUser().blockingAwait();
        assertTrue(userManager().getUser().blockingFirst().getVenues().contains(2));

        row(results.recyclerView, 0).performClick();
        VenueDetailActivity venue = start(VenueDetailActivity.class);
        RecyclerView screen = ((VenueDetailFragment) venue.getSupportFragmentManager().findFragmentById(R.id.container)).recyclerView;
        waitFor("the venue", () -> shown(screen).contains("Emberlane 4"));
        assertEquals(View.VISIBLE, row(screen, 0).unfollowButton.getVisibility());
        // The venue screen picks up the follow: unfollow is shown, follow is hidden.
        assertEquals(View.GONE, row(screen, 0).followButton.getVisibility());
    }

    @Test
    public void slowerEarlierSearchLeavesTheNewerResults() {
        venuesTab("gwen@mail.example");
        shadowOf(main).clickMenuItem(R.id.action_search);
        SearchVenuesFragment results = (SearchVenuesFragment) start(SearchVenuesActivity.class).getSupportFragmentManager().findFragmentById(R.id.container);
        CountDownLatch lantern = new CountDownLatch(1);
        // The backend holds the lantern search on this latch until it is counted down.
        backend.heldSearches.put("lantern", lantern);
        results.searchView.setQuery("lantern", false);
        // Waits until the backend has taken the lantern entry, so that request is now being held.
        waitFor("the held search", () -> backend.heldSearches.isEmpty());
        results.searchView.setQuery("harbour", false);
        waitFor("the newer result", () -> shown(results.recyclerView).contains("Quayside 12"));

        // Releases the older search after the newer one has been shown.
        lantern.countDown();
        waitFor("the older search answered", () -> backend.searchTerms().contains("lantern"));
        long settled = System.currentTimeMillis() + 1000;
        // Gives a late lantern answer a second to reach the screen.
        waitFor("a second", () -> System.currentTimeMillis() > settled);
        // The stale answer must not replace the newer results.
        assertFalse(shown(results.recyclerView).contains("Emberlane 4"));
    }

    @Test
    public void venueScreenShowsTheVenueFollowsAndOpensItsLinksAndEvents() {
        startApp("eve@mail.example");
        // Opens venue 1 directly, without going through the venues tab.
        VenueDetailActivity.start(main, 1);
        VenueDetailActivity activity = start(VenueDetailActivity.class);
        RecyclerView list = ((VenueDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).recyclerView;
        // More than one child means the venue row has its events below it.
        waitFor("the venue and its events", () -> shown(list).contains("Quayside 12") && list.getChildCount() > 1);

        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.venue_image).getVisibility());
        String info = row(list, 0).infoView.getText().toString();
        // The info text lists the website, then the address with postcode and town, and ends with
        // the follower count.
        assertTrue(info, info.startsWith("harbourhall.example\nQuayside 12, 9000 Veltmere\n") && info.endsWith(" followers"));

        row(list, 0).followButton.performClick();
        waitFor("the follow", () -> row(list, 0).unfollowButton.getVisibility() == View.VISIBLE);
        userManager().refreshUser().blockingAwait();
        assertTrue(userManager().getUser().blockingFirst().getVenues().contains(1));

        Spanned text = (Spanned) row(list, 0).infoView.getText();
        // The first clickable span in the info text is the website link.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(row(list, 0).infoView);
        Intent website = next();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://harbourhall.example/", website.getDataString());
        row(list, 0).performClick();
        // Clicking the row opens a geo URI with the venue's coordinates and its URL-encoded
        // address as the query.
        assertTrue(next().getDataString().startsWith("geo:51.053100,3.726200?q=Quayside%2012"));

        // The second child is the venue's first event.
        list.getChildAt(1).findViewById(R.id.root).performClick();
        assertEquals(EventDetailActivity.class.getName(), next().getComponent().getClassName());

        row(list, 0).unfollowButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the unfollow", () -> row(list, 0).followButton.getVisibility() == View.VISIBLE);
        userManager().refreshUser().blockingAwait();
        // After reloading the user, venue 1 is no longer among the followed venues.
        assertFalse(userManager().getUser().blockingFirst().getVenues().contains(1));
    }

    /** Sets the selection as the filter screen does and returns what the list shows. */
    private static String select(VenuesListFilteredFragment list, String... pairs) {
        FilterSelection selection = new FilterSelection();
        // Arguments are read two at a time as key and value, so their count must be even.
        for (int i = 0; i < pairs.length; i += 2) selection.values.add(Pair.create(pairs[i], pairs[i + 1]));
        // Sets the filter on the fragment's venue manager directly, skipping the filters screen.
        list.venueManager.setFilter(selection);
        // Lets the filtered list reach the adapter before it is read.
        idle();
        return shown(list.recyclerView);
    }

    @Test
    public void selectionKeepsOnlyMatchingVenuesAndAnEmptyOneKeepsAll() {
        VenuesListFilteredFragment list = listPage(venuesTab("bram@mail.example"));
        waitFor("the followed venues", () -> shown(list.recyclerView).contains("Emberlane 4") && shown(list.recyclerView).contains("Quayside 12"));

        String shown = select(list, "genre", "comedy");
        assertTrue(shown.contains("Emberlane 4") && !shown.contains("Quayside 12"));
        // Two values for one key show venues matching either value.
        shown = select(list, "genre", "rock", "genre", "comedy");
        assertTrue(shown.contains("Emberlane 4") && shown.contains("Quayside 12"));
        // A jazz genre together with a large size leaves only the Quayside venue.
        shown = select(list, "genre", "jazz", "size", "large");
        assertTrue(!shown.contains("Emberlane 4") && shown.contains("Quayside 12"));
        // A selection that no venue matches leaves no venue rows and shows the empty text.
        assertEquals("", select(list, "region", "south"));
        assertEquals(app().getString(R.string.venues_filter_empty), list.emptyTextView.getText().toString());
        assertEquals(View.VISIBLE, list.emptyWrapper.getVisibility());
        // An empty selection shows every followed venue again, with the header's plain filter
        // text.
        shown = select(list);
        assertTrue(shown.contains("Emberlane 4") && shown.contains("Quayside 12"));
        assertEquals(app().getString(R.string.venues_filter), ((TextView) list.recyclerView.getChildAt(0).findViewById(R.id.edit_filter_text)).getText().toString());
    }

    @Test
    public void blankSearchTermAsksNothingOfTheBackend() {
        startApp("bram@mail.example");
        SearchVenuesActivity.start(main);
        SearchVenuesFragment results = (SearchVenuesFragment) start(SearchVenuesActivity.class).getSupportFragmentManager().findFragmentById(R.id.container);
        // A query made of blanks only.
        results.searchView.setQuery("  ", false);
        waitFor("the empty result", () -> app().getString(R.string.search_venues_results_empty).equals(results.emptyTextView.getText().toString()));
        assertEquals(View.VISIBLE, results.emptyWrapper.getVisibility());
        // No blank or whitespace-only term ever reached the backend.
        assertFalse(backend.searchTerms().stream().anyMatch(term -> term.trim().isEmpty()));
    }
}
