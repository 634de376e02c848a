/*
 * End-to-end ticket buying through EventDetailActivity against BackendStub. The hero button opens
 * the ticket choice (EventTicketsFragment), whose plus and minus buttons per price type keep a
 * per-order cap. Checkout then leads to OrderOverviewFragment. A queued event instead shows an
 * alert and stays on EventDetailFragment. The helpers read the fragment in R.id.container and the
 * tagged rows of R.id.event_prices.
 */
package com.melvobex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.melvobex.R;
import com.melvobex.event.ui.EventDetailActivity;
import com.melvobex.event.ui.EventDetailFragment;
import com.melvobex.event.ui.EventTicketsFragment;
import com.melvobex.order.ui.OrderOverviewFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class BuyTicketsTest extends EventTestCase {

    @Test
    public void chooseTicketsWithinTheCartLimitsUpToTheOrderOverview() {
        signIn("dora@mail.example");
        EventDetailActivity screen = openLink("1/1101", "Tidal Static Live");
        // The event loads in the background, and an enabled hero button is the sign that sales are
        // open.
        waitFor("sales open", () -> screen.findViewById(R.id.hero_button_text).isEnabled());
        screen.findViewById(R.id.button_hero).performClick();
        waitFor("the ticket choice", () -> shown(screen) instanceof EventTicketsFragment);
        assertEquals(1, backend.orderCount("dora@mail.example"));

        assertEquals("Tidal Static Live", text(screen, R.id.hero_header_title).toString());
        List<View> rows = priceTypeRows(screen);
        assertEquals(3, rows.size());
        View checkout = screen.findViewById(R.id.hero_button_text);
        // With nothing chosen, checkout is off. Every minus starts disabled at count zero, and
        // every plus starts enabled.
        assertFalse(checkout.isEnabled());
        for (View row : rows) {
            assertFalse(row.findViewById(R.id.price_type_minus).isEnabled());
            assertTrue(row.findViewById(R.id.price_type_plus).isEnabled());
        }

        // Six at most per order (maxPerBasket): 4 standing regular, 2 balcony.
        for (int i = 0; i < 4; i++) rows.get(0).findViewById(R.id.price_type_plus).performClick();
        for (int i = 0; i < 2; i++) rows.get(2).findViewById(R.id.price_type_plus).performClick();
        idle();
        assertEquals("4", text(rows.get(0), R.id.price_type_count).toString());
        assertTrue(checkout.isEnabled());
        for (View row : rows) {
            assertFalse(row.findViewById(R.id.price_type_plus).isEnabled());
        }
        assertTrue(rows.get(0).findViewById(R.id.price_type_minus).isEnabled());
        assertFalse(rows.get(1).findViewById(R.id.price_type_minus).isEnabled());

        // Dropping row 0 to 3 leaves room for one more, so plus comes back, checked here on row 1.
        // Adding there returns to 3 + 1 + 2 = 6.
        rows.get(0).findViewById(R.id.price_type_minus).performClick();
        assertTrue(rows.get(1).findViewById(R.id.price_type_plus).isEnabled());
        rows.get(1).findViewById(R.id.price_type_plus).performClick();

        screen.findViewById(R.id.button_hero).performClick();
        waitFor("the order overview", () -> shown(screen) instanceof OrderOverviewFragment);
        // Stripping non-digits compares only the count, whatever label surrounds it.
        assertEquals("6", text(screen, R.id.order_num_tickets).toString().replaceAll("\\D", ""));
    }

    @Test
    public void queuedOrderShowsTheQueueDialogAndCreatesNoOrder() {
        signIn("emil@mail.example");
        EventDetailActivity screen = openLink("1/1102", "Harbour Jazz Night");
        waitFor("sales open", () -> screen.findViewById(R.id.hero_button_text).isEnabled());
        screen.findViewById(R.id.button_hero).performClick();
        // Polls until the newest dialog is an AlertDialog, since the queued answer arrives from
        // the backend in the background.
        waitFor("the queue dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message is read through android.R.id.message in the dialog window's own view tree,
        // not the activity's.
        assertEquals(screen.getString(R.string.event_status_queued), text(dialog.getWindow().getDecorView(), android.R.id.message).toString());
        assertTrue(shown(screen) instanceof EventDetailFragment);
        assertEquals(0, backend.orderCount("emil@mail.example"));
    }

    private static Fragment shown(EventDetailActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Only children with a tag count as price-type rows. Untagged children of event_prices are
     * skipped, so row indexes follow the tagged ones only.
     */
    private static List<View> priceTypeRows(EventDetailActivity screen) {
        ViewGroup prices = screen.findViewById(R.id.event_prices);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < prices.getChildCount(); i++) {
            if (prices.getChildAt(i).getTag() != null) rows.add(prices.getChildAt(i));
        }
        return rows;
    }
}
