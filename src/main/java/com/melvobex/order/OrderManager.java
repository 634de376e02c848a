package com.melvobex.order;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.melvobex.R;
import com.melvobex.api.ApiService;
import com.melvobex.api.model.CreateOrderRequest;
import com.melvobex.api.model.CreateOrderResponse;
import com.melvobex.api.model.EventId;
import com.melvobex.api.model.OrderResponse;
import com.melvobex.api.model.StartPaymentRequest;
import com.melvobex.api.model.StartPaymentResponse;
import com.melvobex.api.model.TicketOrder;
import com.melvobex.api.model.User;
import com.melvobex.api.model.ValidateOrderRequest;
import com.melvobex.api.model.ValidatedOrder;
import com.melvobex.api.model.WalletResponse;
import com.melvobex.api.model.WebOrder;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.model.Cart;
import com.melvobex.ui.MainActivity;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;
import com.melvobex.util.NotificationUtil;
import com.melvobex.wallet.WalletManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Handles all checkout (order and payment) related logic.
 */
public class OrderManager {

    /**
     * Seconds between order status polls in getOrder.
     */
    public final static int RETRY_DELAY = 5;

    /**
     * Holds the last polled order, whatever its token, for isPaymentPending.
     */
    private final BehaviorSubject<OrderResponse> orderSubject = BehaviorSubject.create();

    private final WalletManager walletManager;
    private final ApiService apiService;
    private final UserManager userManager;
    private final ErrorHandler errorHandler;
    private final Context context;
    private final NotificationManager notificationManager;
    private final Formatter formatter;

    public OrderManager(WalletManager walletManager, ApiService apiService, UserManager userManager, ErrorHandler errorHandler, Context context, Formatter formatter) {
        this.walletManager = walletManager;
        this.apiService = apiService;
        this.userManager = userManager;
        this.errorHandler = errorHandler;
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.formatter = formatter;
    }

    /**
     * Creates a new order for the given event.
     *
     * @param eventId The venue/event identifier.
     * @return The ordertoken is returned.
     */
    public Single<CreateOrderResponse> createOrder(EventId eventId) {
        CreateOrderRequest request = new CreateOrderRequest();
        request.venueId = eventId.getVenueId();
        request.eventId = eventId.getEventId();

        return apiService.createOrder(request);
    }

    /**
     * Sends the required data for an order to the backend for validation.
     *
     * @param cart The cart that should be validated.
     * @return The validated order (marked as valid) when validated.
     */
    public Single<ValidatedOrder> validateCart(Cart cart) {
        ValidateOrderRequest request = new ValidateOrderRequest();
        EventId eventId = cart.getEventId();

        // Build request from cart items.
        request.venueId = eventId.getVenueId();
        // One TicketOrder is added per id, so a repeated id requests that price more than once.
        request.eventId = eventId.getEventId();
        int[] ticketTypePriceIds = cart.getTicketTypePriceIds();
        for (int i = 0; i < ticketTypePriceIds.length; i++) {
            TicketOrder ticketOrder = new TicketOrder();
            ticketOrder.ticketTypePriceId = ticketTypePriceIds[i];
            request.tickets.add(ticketOrder);
        }

        // Send to API for validation.
        return apiService.validateOrder(cart.getOrderToken(), request)
                // Set order token on response.
                .map(validatedOrder -> {
                    // The token is copied onto the response so the validated order carries it into
                    // the payment step.
                    validatedOrder.orderToken = cart.getOrderToken();
                    return validatedOrder;
                });
    }

    /**
     * Starts the payment of a validated order at the payment provider.
     *
     * @param orderToken The order token for which to start a payment.
     * @param paymentScenarioId The use case for which to start the payment.
     * @return The payment details at the specific provider.
     */
    public Single<StartPaymentResponse> startPayment(String orderToken, int paymentScenarioId) {
        StartPaymentRequest request = new StartPaymentRequest();
        request.paymentScenarioId = paymentScenarioId;
        return apiService.startPayment(orderToken, request);
    }

    /**
     * Gets the status of an order. The web service is polled every RETRY_DELAY seconds until the order status is final. It also updates the wallet when the order is confirmed.
     *
     * @param orderToken The order token for which to return the order status.
     * @return The order status.
     */
    public Observable<OrderResponse> getOrder(String orderToken) {
        // The first poll is immediate, then one follows every RETRY_DELAY seconds on the io
        // scheduler. takeUntil emits the order with a final status and then completes. An error
        // from any request ends the polling.
        return Observable.interval(0, RETRY_DELAY, TimeUnit.SECONDS, Schedulers.io())
                .flatMapSingle(tick -> apiService.getOrder(orderToken)
                        .doOnSuccess(orderSubject::onNext)
                        .doOnSuccess(order -> {
                            // The wallet refresh runs on its own. Its errors are only logged and
                            // never reach subscribers of this stream. The subject has already been
                            // updated by the time this runs.
                            if (order.isConfirmed()) {
                                // Update wallet when order is confirmed.
                                walletManager.refreshWallet().subscribe(new ResourceSingleObserver<WalletResponse>() {
                                    @Override
                                    public void onSuccess(WalletResponse walletResponse) {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        errorHandler.logError(e);
                                    }
                                });
                            }
                        }))
                .takeUntil(OrderResponse::isStatusFinal);
    }

    /**
     * Determines if the last polled order is still waiting for a payment.
     * @return If the order is waiting for a payment, then returns true. Otherwise false.
     */
    public boolean isPaymentPending() {
        // Returns false before any order has been polled.
        return orderSubject.hasValue() && !orderSubject.getValue().isStatusFinal();
    }

    /**
     * Returns all the web orders of a user.
     *
     * @return All web orders.
     */
    public Observable<List<WebOrder>> getWebOrders() {
        return userManager.getUser().map(User::getWebOrders);
    }

    /**
     * Submits the request to delete the order. Then refreshes the user from the backend.
     *
     * @param orderToken The order token for which to delete the order.
     * @return Completable upon completion.
     */
    public Completable deleteOrder(String orderToken) {
        // defer calls refreshUser only after the delete completes. If the delete fails, no refresh
        // happens.
        return apiService.deleteOrder(orderToken)
                .andThen(Completable.defer(userManager::refreshUser));
    }

    /**
     * Refreshes the user from the backend and shows the latest web order if available.
     */
    public void refreshAndShowWebOrders() {
        // getUser is subscribed only after the refresh completes, and only its first user is used.
        // The subscription is not stored, so it cannot be cancelled from here.
        userManager.refreshUser()
                .andThen(userManager.getUser().firstOrError())
                .map(User::getWebOrders)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSingleObserver<List<WebOrder>>() {
                    @Override
                    public void onSuccess(List<WebOrder> orders) {
                        if (orders.isEmpty()) {
                            Timber.d("No web order found. Hiding notification.");
                            hideWebOrderNotification();
                        } else {
                            // Only the first web order is shown. An empty list removes any
                            // notification already shown.
                            WebOrder webOrder = orders.get(0);
                            Timber.d("WebOrder %s found. Showing notification.", webOrder.orderId);
                            showNotification(webOrder);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorHandler.logError(e);
                    }
                });
    }

    /**
     * Cancels the web order notification.
     */
    public void hideWebOrderNotification() {
        // This id must match the one in showNotification, or the notification stays visible.
        notificationManager.cancel(NotificationUtil.NOTIFICATION_ID_WEB_ORDER);
    }

    /**
     * Shows a general notification for the given web order. When clicked, opens the mobile app.
     *
     * @param webOrder The web order to show in the notification.
     */
    private void showNotification(WebOrder webOrder) {
        // Auto-cancel removes the notification on tap. Private visibility hides its content on a
        // secure lock screen.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationUtil.CHANNEL_GENERAL)
                .setContentTitle(context.getString(R.string.notification_weborder_title, formatter.formatPrice(webOrder.totalAmount)))
                .setContentText(context.getString(R.string.notification_weborder_text))
                .setColor(context.getResources().getColor(R.color.ticket_notification))
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setSmallIcon(R.drawable.ic_stat_ticket);

        // Set notification to open main activity on click.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(new Intent(context, MainActivity.class));

        // With request code 0, FLAG_UPDATE_CURRENT updates any earlier pending intent in place.
        // FLAG_IMMUTABLE is only available from API 23.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        builder.setContentIntent(stackBuilder.getPendingIntent(0, flags));

        notificationManager.notify(NotificationUtil.NOTIFICATION_ID_WEB_ORDER, builder.build());
    }
}
