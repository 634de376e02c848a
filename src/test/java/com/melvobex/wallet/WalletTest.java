/*
 * Checks the wallet tab and a wallet entry by driving MainActivity and WalletDetailActivity in
 * Robolectric, and provides the view helpers that the other wallet tests import. texts flattens a
 * view tree to text, and the checks match substrings of it. walletList, openEntry, row and page
 * find the screen, row and ticket page that show given text, waiting with waitFor while lists and
 * pagers fill in. Two tests take an entry through pause, stop and destroy to check what is set up
 * afterwards.
 */
package com.melvobex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.melvobex.R;
import com.melvobex.api.model.EventId;
import com.melvobex.app.AppTestCase;
import com.melvobex.app.ViewModelFactory;
import com.melvobex.device.DeviceRepo;
import com.melvobex.ui.MainActivity;
import com.melvobex.wallet.ui.WalletDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The wallet tab and a wallet entry with its tickets, location and info, against the backend stand-in. */
public class WalletTest extends AppTestCase {

    /** All texts under the view, one a line. */
    static String texts(View view) {
        // A TextView gives only its own text; buttons count too, since they extend TextView.
        if (view instanceof TextView) {
            // The trailing newline lets page() match a whole label: "1 / 2\n" does not match
            // inside "1 / 20".
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        // Visibility is not checked, so the texts of hidden views are included; views with no text
        // give an empty string.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                text.append(texts(group.getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** The app's start, signed in: the main screen with the wallet tab once its list is bound. */
    static RecyclerView walletList(String email) {
        signIn(email);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is looked up again because the lambda only reports whether it exists.
        waitFor("the wallet tab", () -> main.findViewById(R.id.recycler_view) != null);
        return main.findViewById(R.id.recycler_view);
    }

    /** Taps the wallet row of the event and opens the wallet entry that it asks for. */
    static WalletDetailActivity openEntry(RecyclerView list, String event) {
        waitFor(event + " in the wallet", () -> row(list, event) != null);
        row(list, event).performClick();
        // Robolectric only records the started intent, so the entry activity is built from that
        // intent here.
        return openEntry(started(WalletDetailActivity.class.getName()));
    }

    static WalletDetailActivity openEntry(Intent intent) {
        WalletDetailActivity entry = Robolectric.buildActivity(WalletDetailActivity.class, intent).setup().get();
        ViewPager tabs = entry.findViewById(R.id.view_pager);
        waitFor("the entry's tabs", () -> {
            // Each poll runs 100 ms of main-looper time so that posted work can set the tabs'
            // adapter.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return tabs.getAdapter() != null;
        });
        return entry;
    }

    /** The wallet row of the event, scrolled into view. */
    static View row(RecyclerView list, String event) {
        // Only rows in view are children, so each position is scrolled to and laid out before its
        // children are searched; the first row containing the text is returned.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(event)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The ticket page that shows this position, e.g. "1 / 2". */
    static View page(ViewPager pager, String position) {
        // Only pages the pager holds as children are searched, by default the current one and one
        // on each side.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).contains(position + "\n")) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void walletTabListsUpcomingAndPastEntries() {
        RecyclerView list = walletList("bram@mail.example");
        // Winter Rehearsal is awaited first, after which the other rows are expected to be present
        // already.
        waitFor("the wallet's entries", () -> row(list, "Winter Rehearsal") != null);
        String upcoming = texts(row(list, "Tidal Static Live"));
        // "2 tickets" matches the two pages, 1 / 2 and 2 / 2, seen in
        // walletEntryShowsTicketsLocationAndInfo.
        assertTrue(upcoming, upcoming.contains("Harbour Hall") && upcoming.contains("2 tickets"));
        assertTrue(row(list, "Comedy Cellar Friday") != null);
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.empty_wrapper).getVisibility());
    }

    @Test
    public void newUserSeesEmptyWallet() {
        RecyclerView list = walletList("nina@mail.example");
        View empty = ((View) list.getParent()).findViewById(R.id.empty_wrapper);
        waitFor("the empty wallet", () -> empty.getVisibility() == View.VISIBLE);
        assertTrue(texts(empty).contains("You have no tickets yet"));
        // Nina's wallet holds nothing, so the empty view shows and the list has no items.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void walletEntryShowsTicketsLocationAndInfo() {
        // Bram signed in on another phone first, so this device is a new one, not verified yet.
        backend.login("bram@mail.example", "bram-old-phone");
        WalletDetailActivity entry = openEntry(walletList("bram@mail.example"), "Tidal Static Live");
        ViewPager tickets = entry.findViewById(R.id.view_pager_tickets);
        DeviceRepo devices = new ViewModelFactory(app()).getDeviceRepo();
        // The device must be loaded before the pages are read, since the popup's message is
        // compared with its code.
        waitFor("the device", () -> devices.getDevice().getValue() != null);
        waitFor("the ticket pages", () -> page(tickets, "1 / 2") != null);
        View first = page(tickets, "1 / 2");
        String details = texts(first);
        assertTrue(details, details.contains("Standing - Regular") && details.contains("Bram Oakhollow")
                && details.contains("Entrance: Gate A") && details.contains("€ 32.50"));
        // Two weeks before the event, on a device that is not verified: the code is covered.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ticket_barcode_overlay).getVisibility());
        assertTrue(details.contains("Your code is shown from"));
        View device = first.findViewById(R.id.deviceView);
        assertEquals(View.VISIBLE, device.getVisibility());
        // Tapping the device row opens a dialog that says the device is not verified and gives its
        // code.
        device.performClick();
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        String message = texts(popup.getWindow().getDecorView());
        assertTrue(message, message.contains("this device is not verified") && message.contains(devices.getDevice().getValue().getCode()));
        popup.dismiss();
        // Moving to the second page and idling lets the pager create and lay out the 2 / 2 page.
        tickets.setCurrentItem(1);
        idle();
        assertTrue(texts(page(tickets, "2 / 2")).contains("Standing - Reduced"));

        // Location: the place on the map, opened outside the app.
        ((ViewPager) entry.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        SupportMapFragment map = (SupportMapFragment) entry.getSupportFragmentManager().findFragmentById(R.id.map_wrapper);
        AtomicReference<GoogleMap> googleMap = new AtomicReference<>();
        // getMapAsync answers through a callback, so the map is kept in an AtomicReference and
        // awaited together with its first marker.
        map.getMapAsync(googleMap::set);
        waitFor("the map", () -> googleMap.get() != null && !googleMap.get().getMarkers().isEmpty());
        assertEquals("Harbour Hall, main room", googleMap.get().getMarkers().get(0).getTitle());
        // The tap hands the place to another app with a geo: URI that holds the latitude and
        // longitude to six decimals, followed by a query.
        entry.findViewById(R.id.click_wrapper).performClick();
        Intent geo = started(Intent.ACTION_VIEW);
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertTrue(geo.getDataString(), geo.getDataString().startsWith("geo:51.053100,3.726200?q=Quayside"));

        // Info: the info blocks as markdown.
        ViewGroup info = entry.findViewById(R.id.event_info_wrapper);
        // There is one child per info block; no "###" left in the text shows the markdown headings
        // were rendered.
        assertEquals(2, info.getChildCount());
        String infoText = texts(info);
        assertTrue(infoText, infoText.contains("Cloakroom: 2.00") && !infoText.contains("###"));
    }

    @Test
    public void entryClosedBeforeItsTabsAreSetUpSetsUpNone() {
        signIn("bram@mail.example");
        ActivityController<WalletDetailActivity> screen = Robolectric.buildActivity(WalletDetailActivity.class,
                WalletDetailActivity.getIntent(app(), new EventId(1, 1101), 0)).setup();
        waitFor("the entry", () -> texts(screen.get().findViewById(R.id.hero_header)).contains("Tidal Static Live"));
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(((ViewPager) screen.get().findViewById(R.id.view_pager)).getAdapter());
    }

    @Test
    public void locationTabStartedAgainShowsOneMap() {
        signIn("bram@mail.example");
        // Opens straight on tab 1, the location tab, and waits for its map fragment.
        ActivityController<WalletDetailActivity> screen = Robolectric.buildActivity(WalletDetailActivity.class,
                WalletDetailActivity.getIntent(app(), new EventId(1, 1101), 1)).setup();
        FragmentManager fragments = screen.get().getSupportFragmentManager();
        waitFor("the map", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return fragments.findFragmentById(R.id.map_wrapper) != null;
        });
        Fragment first = fragments.findFragmentById(R.id.map_wrapper);
        // After stop and start, a new map fragment must replace the first one, leaving exactly one
        // SupportMapFragment.
        screen.pause().stop().start().resume();
        waitFor("the map of the new start", () -> fragments.findFragmentById(R.id.map_wrapper) != first);
        assertEquals(1, fragments.getFragments().stream().filter(f -> f instanceof SupportMapFragment).count());
    }

    /** The action button that a ticket page shows. */
    static View action(View page) {
        ViewAnimator actions = page.findViewById(R.id.ticket_send_wrappper);
        // The animator shows one button at a time; a hidden animator means there is no action.
        return actions.getVisibility() == View.VISIBLE ? actions.getCurrentView() : null;
    }

    static void confirm() {
        // idle lets the dialog the click opened show; it must be an AlertDialog, or the cast
        // fails.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void senderReclaimsSentTicket() {
        // Ada is the sender of the Meadowlight ticket, so her page offers reclaim; after
        // confirming, the page returns to the send button.
        WalletDetailActivity entry = openEntry(walletList("ada@mail.example"), "Meadowlight Festival");
        ViewPager tickets = entry.findViewById(R.id.view_pager_tickets);
        waitFor("the ticket page", () -> page(tickets, "1 / 1") != null);
        View reclaim = action(page(tickets, "1 / 1"));
        assertEquals(R.id.ticket_send_reclaim_button, reclaim.getId());
        reclaim.performClick();
        confirm();
        waitFor("the ticket back", () -> "The ticket is back in your wallet.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the send button", () -> action(page(tickets, "1 / 1")).getId() == R.id.ticket_send_button);
    }
}
