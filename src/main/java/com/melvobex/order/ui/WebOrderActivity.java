/*
 * Shows a pending web order in the app, driven by the list of web orders that OrderManager emits.
 * onCreate injects dependencies, gets the shared OrderOverviewViewModel and hides the web order
 * notification. onStart subscribes to the list. Each emission either finishes the screen or looks
 * up the order's venue, refreshing the venues first if it is unknown, fills the view model and
 * places an OrderOverviewFragment in the container. The opened order is remembered so a repeated
 * emission of it does not rebuild the fragment. The toolbar home button deletes that order and
 * then starts MainActivity, while back presses are ignored.
 */
package com.melvobex.order.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.melvobex.R;
import com.melvobex.api.model.Venue;
import com.melvobex.api.model.WebOrder;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.order.OrderManager;
import com.melvobex.order.ui.model.OrderOverviewViewModel;
import com.melvobex.ui.MainActivity;
import com.melvobex.user.AuthenticatedActivity;
import com.melvobex.user.UserManager;
import com.melvobex.venue.VenueManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.ResourceCompletableObserver;

import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import timber.log.Timber;

public class WebOrderActivity extends AuthenticatedActivity {

    @BindView(R.id.root)
    View rootView;

    @Inject
    UserManager userManager;

    @Inject
    OrderManager orderManager;

    @Inject
    VenueManager venueManager;

    @Inject
    ErrorHandler errorHandler;

    /**
     * The order last opened. It is null until a non-empty emission has been handled, and it is
     * used both to skip repeats by orderId and to supply the token for cancelling.
     */
    private WebOrder webOrder;

    /**
     * Obtained through ViewModelProviders scoped to this activity, so other components of this
     * activity asking the same way get this instance. openWebOrder fills it before adding the
     * fragment.
     */
    private OrderOverviewViewModel orderOverviewViewModel;

    public static Intent getIntent(Context context) {
        return new Intent(context, WebOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the orderManager call below, because the field is null
        // until then.
        TicketApp.get(this).component().inject(this);

        setTitle("");
        setContentView(R.layout.container_with_toolbar);

        orderOverviewViewModel = ViewModelProviders.of(this).get(OrderOverviewViewModel.class);

        // Hide the web order notification while the order is shown in the app
        orderManager.hideWebOrderNotification();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // AutoDispose with this lifecycle ends the subscription at the matching stop event. Each
        // return to the foreground therefore subscribes afresh.
        observeWebOrders();
    }

    /**
     * Copies display values from the venue and the order into the view model, then replaces
     * whatever is in R.id.container with a new overview fragment. All fields are set before the
     * fragment transaction is started.
     */
    private void openWebOrder(WebOrder webOrder, Venue venue) {
        this.webOrder = webOrder;
        orderOverviewViewModel.venue = venue;
        orderOverviewViewModel.images = venue.images;
        orderOverviewViewModel.title = venue.name;
        // The numeric order id becomes text and fills the placeholder of web_order_label, so an id
        // of 42 puts "42" into that label.
        orderOverviewViewModel.subtitle = getString(R.string.web_order_label, String.valueOf(webOrder.orderId));
        orderOverviewViewModel.numTickets = webOrder.tickets;
        orderOverviewViewModel.totalAmount = webOrder.totalAmount;
        orderOverviewViewModel.orderToken = webOrder.token;
        orderOverviewViewModel.paymentMethodId = webOrder.paymentScenarioId;

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, OrderOverviewFragment.newInstance()).commit();
    }

    private void observeWebOrders() {
        orderManager.getWebOrders()
                .observeOn(AndroidSchedulers.mainThread())
                .as(
                        AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        new DisposableObserver<List<WebOrder>>() {

                            @Override
                            public void onNext(final List<WebOrder> webOrders) {
                                // An empty list closes the screen only when no payment is pending.
                                // While a payment is pending, the activity stays open and waits
                                // for the next emission.
                                if (webOrders.isEmpty()) {
                                    if (!orderManager.isPaymentPending()) {
                                        Timber.d("No WebOrder found and there's no payment pending. Let's finish the UI.");
                                        finish();
                                    } else {
                                        Timber.d("No WebOrder found and but there's a payment pending. Let it go.");
                                    }
                                } else {
                                    // Only the first order of the list is shown. Later entries are
                                    // ignored while it stays first.
                                    final WebOrder webOrder = webOrders.get(0);
                                    Timber.d("WebOrder %s found", webOrder.orderId);
                                    // With order 7 shown, an emission starting with 7 does
                                    // nothing, while one starting with 9 opens 9 and replaces the
                                    // fragment. Before anything is opened, the null check lets any
                                    // first order through.
                                    if (WebOrderActivity.this.webOrder == null || WebOrderActivity.this.webOrder.orderId != webOrder.orderId) {
                                        try {
                                            // blockingGet waits on the main thread for the lookup.
                                            // A NoSuchElementException from it is taken to mean
                                            // the venue is not known yet.
                                            final Venue venue = venueManager.getVenue(webOrder.venueId).blockingGet();
                                            openWebOrder(webOrder, venue);
                                        } catch (NoSuchElementException e) {
                                            // Venue not known yet: refresh the venues and try again
                                            venueManager.refreshVenues()
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .as(
                                                            AutoDispose.autoDisposable(
                                                                    AndroidLifecycleScopeProvider.from(
                                                                            WebOrderActivity.this)))
                                                    .subscribe(
                                                            new ResourceCompletableObserver() {
                                                                @Override
                                                                public void onComplete() {
                                                                    // Runs after the venue refresh completes, on the
                                                                    // main thread, and opens the order the same way as
                                                                    // the direct path.
                                                                    Venue nextVenue = venueManager.getVenue(webOrder.venueId).blockingGet();
                                                                    openWebOrder(webOrder, nextVenue);
                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    // A failed refresh is shown against rootView and
                                                                    // logged. The order stays unopened, so a later
                                                                    // emission of it tries again because webOrder has
                                                                    // not changed.
                                                                    errorHandler.showError(e, rootView);
                                                                    errorHandler.logError(e);
                                                                }
                                                            });
                                        }
                                    }

                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error ends the stream subscription. It is shown and logged,
                                // and nothing resubscribes until the next onStart.
                                errorHandler.showError(e, rootView);
                                errorHandler.logError(e);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button cancels the shown order instead of navigating up. Before an order is
        // opened it does nothing but still reports the event as handled.
        if (item.getItemId() == android.R.id.home) {
            if (webOrder != null) {
                cancelOrder(webOrder.token);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled
    }

    /**
     * Asks OrderManager to delete the order with this token. On success MainActivity is started.
     * On failure the error is shown against rootView and logged, and the activity stays open.
     */
    private void cancelOrder(String orderToken) {
        orderManager.deleteOrder(orderToken)
                .observeOn(AndroidSchedulers.mainThread())
                .as(
                        AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        new ResourceCompletableObserver() {
                            @Override
                            public void onError(Throwable e) {
                                errorHandler.showError(e, rootView);
                                errorHandler.logError(e);
                            }

                            @Override
                            public void onComplete() {
                                MainActivity.start(WebOrderActivity.this);
                            }
                        });
    }
}
