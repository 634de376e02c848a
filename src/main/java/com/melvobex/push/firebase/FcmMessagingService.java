/*
 * Handles Firebase Cloud Messaging callbacks. New tokens are forwarded over the event bus.
 * Incoming messages may refresh orders, venues or the wallet depending on their data keys. A
 * message with a notification part is shown as a system notification that opens either the given
 * URL or the main activity, and notification ids come from a counter kept in the disk cache.
 */
package com.melvobex.push.firebase;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.otto.Bus;
import com.melvobex.R;
import com.melvobex.app.TicketApp;
import com.melvobex.cache.DiskCache;
import com.melvobex.order.OrderManager;
import com.melvobex.push.event.TokenChangedEvent;
import com.melvobex.ui.MainActivity;
import com.melvobex.util.NotificationUtil;
import com.melvobex.util.rx.SilentCompletableObserver;
import com.melvobex.util.rx.SilentSingleObserver;
import com.melvobex.venue.VenueManager;
import com.melvobex.wallet.WalletManager;

import java.util.Map;

import timber.log.Timber;

public class FcmMessagingService extends FirebaseMessagingService {

    /**
     * Message data keys. Only their presence is tested, except for the URL, whose value is also
     * read.
     */
    private final static String KEY_URL = "loc";
    private final static String KEY_SYNC_WEB_ORDER = "webordersync";
    private final static String KEY_SYNC_TICKETS = "ticketsync";
    private final static String PREF_NEXT_NOTIFICATION_ID = "PREF_NEXT_NOTIFICATION_ID";

    DiskCache diskCache;

    OrderManager orderManager;

    WalletManager walletManager;

    VenueManager venueManager;

    Bus bus;

    private NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Dependencies are injected here, so the fields above stay null until onCreate has run.
        TicketApp.get(this).component().inject(this);
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onNewToken(String token) {
        // Subscribers such as PushManager.onTokenChanged pick this up and feed the token into
        // device registration.
        bus.post(new TokenChangedEvent(token));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("Received push message from %s", remoteMessage.getFrom());

        // A message can carry both data and a notification
        Map<String, String> data = remoteMessage.getData();
        Timber.d("Data of push message: %s", data.toString());

        // Immediately synchronize orders / tickets if needed
        if (data.containsKey(KEY_SYNC_WEB_ORDER)) {
            // The web-order key takes priority: when both sync keys are present only this branch
            // runs, so the wallet is not refreshed. None of the refreshes is awaited here.
            orderManager.refreshAndShowWebOrders();
            venueManager.refreshVenues().subscribe(new SilentCompletableObserver());
        } else if (data.containsKey(KEY_SYNC_TICKETS)) {
            venueManager.refreshVenues().subscribe(new SilentCompletableObserver());
            walletManager.refreshWallet().subscribe(new SilentSingleObserver<>());
        }

        // The notification
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages get no notification, only the sync handling above.
        if (notification != null) {
            showNotification(notification, data);
        }
    }

    @SuppressLint("CheckResult")
    private void showNotification(RemoteMessage.Notification notification, Map<String, String> data) {

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationUtil.CHANNEL_GENERAL)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setColor(getResources().getColor(R.color.ticket_notification))
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setSmallIcon(R.drawable.ic_stat_ticket);

        int intentFlags;
        // FLAG_IMMUTABLE exists only from API 23 (M), so older versions get FLAG_UPDATE_CURRENT
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        if (data.containsKey(KEY_URL)) {
            // Whatever app handles ACTION_VIEW for the loc URI opens it. With request code 0 and
            // FLAG_UPDATE_CURRENT, a matching earlier pending intent is reused and updated rather
            // than duplicated.
            final PendingIntent intent = PendingIntent.getActivity(this, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(data.get(KEY_URL))), intentFlags);
            builder.setContentIntent(intent);
        } else {
            // Without a URL, the notification opens MainActivity through a TaskStackBuilder, so
            // the activity starts with a synthesized back stack.
            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntent(new Intent(getApplicationContext(), MainActivity.class));
            PendingIntent activityIntent = stackBuilder.getPendingIntent(0, intentFlags);
            builder.setContentIntent(activityIntent);
        }

        // Reads the last id (0 when unset), adds one, posts under the new id and stores it back.
        // For example, a stored 4 gives notification 5 and saves 5, so each notification gets its
        // own id and none replaces the previous one. blockingGet makes all of this finish before
        // the method returns.
        diskCache.read(PREF_NEXT_NOTIFICATION_ID, Integer.class, 0)
                .map(i -> i + 1)
                .doOnSuccess(i -> notificationManager.notify(i, builder.build()))
                .doOnSuccess(i -> diskCache.write(i, PREF_NEXT_NOTIFICATION_ID))
                .blockingGet();
    }
}
