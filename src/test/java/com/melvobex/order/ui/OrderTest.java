/*
 * Robolectric tests of the ordering flow, running against the test backend. The first test chooses
 * tickets on an event screen and checks the order overview. The rest create a web order on the
 * server, show it in WebOrderActivity and press pay. The payment page is handed on through
 * PaymentDispatchActivity, and `visit` fetches it over HTTP to read its redirect. The order link
 * that redirect points to is then handled by MainActivity or OrderCompletedActivity. The shared
 * helpers wait for the overview, read texts and find shown rows in the view tree.
 */
package com.melvobex.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.melvobex.R;
import com.melvobex.api.model.EventId;
import com.melvobex.app.AppTestCase;
import com.melvobex.event.ui.EventDetailActivity;
import com.melvobex.event.ui.model.EventDetailViewModel;
import com.melvobex.ui.MainActivity;
import com.melvobex.wallet.ui.WalletDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

public class OrderTest extends AppTestCase {

    /**
     * With a token appended, this is where the payment page redirects and the link the app opens
     * an order from.
     */
    private static final String ORDER_LINK = "https://tickets.example/app/orders/";

    @Test
    public void chosenTicketsShowTheOverview() {
        signIn("olga@mail.example");
        EventDetailActivity event = Robolectric.buildActivity(EventDetailActivity.class,
                EventDetailActivity.getIntent(app(), new EventId(1, 1101), "")).setup().get();
        // The event loads through the activity's view model, so the test waits on its `event`
        // before pressing anything.
        EventDetailViewModel model = ViewModelProviders.of(event).get(EventDetailViewModel.class);
        waitFor("the event", () -> model.event != null);
        // The hero button moves from the event to the tickets step; two plus clicks choose two
        // tickets, and the next hero click shows the overview.
        event.findViewById(R.id.button_hero).performClick();
        waitFor("the tickets step", () -> event.findViewById(R.id.price_type_plus) != null);
        event.findViewById(R.id.price_type_plus).performClick();
        event.findViewById(R.id.price_type_plus).performClick();
        idle();
        event.findViewById(R.id.button_hero).performClick();
        View overview = overview(event).getView();

        assertEquals("2 tickets", text(overview, R.id.order_num_tickets));
        assertTrue(text(overview, R.id.order_total).contains("70"));
        TextView terms = overview.findViewById(R.id.order_terms);
        assertTrue(terms.getText().toString().contains("Harbour Hall"));
        // The venue name in the terms text comes with a URLSpan to that venue's terms page.
        URLSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class);
        assertEquals("https://tickets.example/terms/harbour-hall", links[0].getURL());

        View methods = overview.findViewById(R.id.payment_methods);
        View dim = overview.findViewById(R.id.dim);
        // Collapsed, the list shows only the chosen method. Toggling shows every method along with
        // the dim overlay, and picking one collapses the list to that method and hides the
        // overlay.
        assertTrue(shows(methods, "Card"));
        assertFalse(shows(methods, "Bank app"));
        methods.findViewById(R.id.button_toggle).performClick();
        waitFor("all payment methods", () -> shows(methods, "Bank app") && dim.getVisibility() == View.VISIBLE);
        row(methods, "Bank app").performClick();
        // Two seconds of main-looper time let the collapse finish before the visibility checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shows(methods, "Bank app"));
        assertFalse(shows(methods, "Card"));
        assertEquals(View.GONE, dim.getVisibility());
    }

    @Test
    public void payOpensThePaymentPageWhoseOrderLinkOpensTheResultOverTheWallet() throws IOException {
        String token = webOrder("piet@mail.example");
        WebOrderActivity web = Robolectric.buildActivity(WebOrderActivity.class).setup().get();
        Fragment overview = overview(web);
        Intent dispatch = pay(web);
        // The dispatch activity passes the payment page on unchanged, as the same URI in an
        // ACTION_VIEW intent.
        Robolectric.buildActivity(PaymentDispatchActivity.class, dispatch).setup();
        Intent page = started(Intent.ACTION_VIEW);
        assertEquals(dispatch.getData(), page.getData());
        // Visiting the page pays the order: it redirects to the order link with the same token,
        // and the server marks the order confirmed.
        assertEquals(ORDER_LINK + token, visit(page.getDataString()));
        assertEquals("confirmed", backend.orderStatus(token));

        // Paying again: the backend refuses, the overview stays with the server's message.
        web.findViewById(R.id.button_hero).performClick();
        // The second pay is refused by the server, and its message must appear while the same
        // overview fragment stays in the container.
        waitFor("the server's message", () -> shows(web.getWindow().getDecorView(), "This order has already been paid."));
        assertEquals(overview, web.getSupportFragmentManager().findFragmentById(R.id.container));

        // Opened with an order link, the main screen starts the result screen with that URI and
        // shows the wallet tab underneath.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(ORDER_LINK + token))).setup().get();
        assertEquals(Uri.parse(ORDER_LINK + token), started(OrderCompletedActivity.class).getData());
        waitFor("the wallet tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        assertEquals("WalletFragment", main.getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName());
    }

    @Test
    public void orderResultPollsUntilConfirmedAndLeadsToTheTickets() throws IOException {
        String token = webOrder("quinn@mail.example");
        WebOrderActivity web = Robolectric.buildActivity(WebOrderActivity.class).setup().get();
        overview(web);
        // The payment page is fetched but not visited yet, so the order is still open when the
        // result screen loads it.
        String url = pay(web).getDataString();
        OrderCompletedActivity result = Robolectric.buildActivity(OrderCompletedActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(ORDER_LINK + token))).setup().get();
        waitFor("the waiting order", () -> shows(result.getWindow().getDecorView(), "..."));
        View button = result.findViewById(R.id.hero_button_text);
        assertFalse(button.isEnabled());
        assertEquals(View.GONE, result.findViewById(R.id.order_status_mail).getVisibility());

        // Paying only on the server side is enough: the result screen turns to confirmed with no
        // further input, which the waits below rely on.
        visit(url);
        waitFor("the confirmed order", () -> button.isEnabled());
        assertTrue(shows(result.getWindow().getDecorView(), "Payment successful"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.order_status_mail).getVisibility());

        result.findViewById(R.id.button_hero).performClick();
        // The button opens the event's tickets in the wallet and closes the result screen.
        Intent entry = started(WalletDetailActivity.class);
        assertEquals(new EventId(4, 4101), entry.getParcelableExtra("EXTRA_EVENT_ID"));
        assertTrue(result.isFinishing());
        WalletDetailActivity wallet = Robolectric.buildActivity(WalletDetailActivity.class, entry).setup().get();
        // Each check moves the main looper on by 500 ms so the pager can load; it expects the two
        // tickets the web order was created with.
        waitFor("the tickets", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            ViewPager tickets = wallet.findViewById(R.id.view_pager_tickets);
            return tickets != null && tickets.getAdapter() != null && tickets.getAdapter().getCount() == 2;
        });
    }

    @Test
    public void unpaidOrderLeadsBackToPayment() throws IOException {
        String token = webOrder("rosa@mail.example");
        WebOrderActivity web = Robolectric.buildActivity(WebOrderActivity.class).setup().get();
        overview(web);
        // With `?cancel=1`, the page redirects without paying, so the order stays open.
        visit(pay(web).getDataString() + "?cancel=1");
        assertEquals("open", backend.orderStatus(token));

        Robolectric.buildActivity(OrderCompletedActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(ORDER_LINK + token))).setup();
        Intent dispatch = started(PaymentDispatchActivity.class);
        assertNull(dispatch.getData());
        // For an open order, the result screen starts dispatch without a URI, and dispatch with
        // nothing to open finishes at once.
        assertTrue(Robolectric.buildActivity(PaymentDispatchActivity.class, dispatch).setup().get().isFinishing());
        // Back on the overview, paying works again.
        assertTrue(pay(web).getDataString().endsWith("/pay/" + token));
    }

    @Test
    public void unpaidOrderLinkWithNoHandOffBelowComesToRest() {
        String token = webOrder("joost@mail.example");
        // Here the result screen is reached from the main screen's handling of the link, not from
        // a payment.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(ORDER_LINK + token))).setup();
        OrderCompletedActivity result = Robolectric.buildActivity(OrderCompletedActivity.class, started(OrderCompletedActivity.class)).setup().get();
        Intent dispatch = started(PaymentDispatchActivity.class);
        assertTrue(Robolectric.buildActivity(PaymentDispatchActivity.class, dispatch).setup().get().isFinishing());
        // Closed, the result screen is not started again to load the order and dispatch once more.
        assertTrue(result.isFinishing());
    }

    @Test
    public void mainScreenOpensTheWebOrderAndHomeCancelsIt() {
        signIn("bram@mail.example");
        // This seed user already has a web order, and the main screen opens it in
        // WebOrderActivity.
        String token = userManager().getUser().blockingFirst().getWebOrders().get(0).token;
        Robolectric.buildActivity(MainActivity.class).setup();
        WebOrderActivity web = Robolectric.buildActivity(WebOrderActivity.class, started(WebOrderActivity.class)).setup().get();
        assertEquals("2 tickets", text(overview(web).getView(), R.id.order_num_tickets));

        // Home cancels the order: the main screen is started, the server no longer knows the
        // token, and the user's web orders are empty.
        shadowOf(web).clickMenuItem(android.R.id.home);
        started(MainActivity.class);
        assertNull(backend.orderStatus(token));
        assertTrue(userManager().getUser().blockingFirst().getWebOrders().isEmpty());
        waitFor("the web order screen to close", web::isFinishing);
    }

    /** Signs in a new user, opens a web order of two tickets for them, and refreshes the user as a push would. */
    private static String webOrder(String email) {
        signIn(email);
        String token = backend.createWebOrder(email, 4, 4101, 410101, 410102);
        // `blockingAwait` holds the test until the refresh completes, so screens built next see
        // the new order.
        userManager().refreshUser().blockingAwait();
        return token;
    }

    private static Fragment overview(FragmentActivity activity) {
        // The fragment can be in place before its ticket count is filled in, so the wait also
        // needs that text to be non-empty.
        waitFor("the order overview", () -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrderOverviewFragment
                && activity.findViewById(R.id.order_num_tickets) != null && text(activity.getWindow().getDecorView(), R.id.order_num_tickets).length() > 0);
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Presses pay on the overview and returns the intent that hands the payment page to PaymentDispatchActivity. */
    private static Intent pay(Activity activity) {
        activity.findViewById(R.id.button_hero).performClick();
        return started(PaymentDispatchActivity.class);
    }

    /** Opens the payment page as a browser would and returns where it redirects. */
    private static String visit(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shows(View view, String text) {
        return row(view, text) != null;
    }

    /** The shown view whose text is the given text, or the payment-method row that holds it. */
    private static View row(View view, String text) {
        // Only shown views match, so collapsed payment methods do not count. A clickable parent is
        // returned so that clicking selects the whole row.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view.getParent() instanceof ViewGroup && ((View) view.getParent()).isClickable() ? (View) view.getParent() : view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
