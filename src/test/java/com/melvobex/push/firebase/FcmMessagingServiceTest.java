/*
 * Tests the push messaging service against the test backend: push-token registration across
 * sign-in, refresh and logout, data messages carrying sync keys, and the notifications that
 * displayed messages produce. Each message test first calls startService, which builds the service
 * through Robolectric and subscribes this test to the service's bus. From then on, every API call
 * the app finishes is recorded in calls as "METHOD /path". receive then hands a RemoteMessage
 * straight to onMessageReceived on that same service, so it must follow startService. Posted
 * notifications are read back by id through the shadow notification manager.
 */
package com.melvobex.push.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.melvobex.R;
import com.melvobex.api.event.AfterApiCallEvent;
import com.melvobex.app.AppTestCase;
import com.melvobex.order.ui.WebOrderActivity;
import com.melvobex.ui.MainActivity;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FcmMessagingServiceTest extends AppTestCase {

    /** The API calls that the app made, e.g. "GET /me/tickets". */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private FcmMessagingService service;

    @Subscribe
    public void onAfterApiCall(AfterApiCallEvent event) {
        calls.add(event.method + " " + Uri.parse(event.url).getPath());
    }

    /** The service as Firebase starts it, with the app's API calls recorded from now on. */
    private FcmMessagingService startService() {
        service = Robolectric.buildService(FcmMessagingService.class).create().get();
        // Calls the app made before this registration are not recorded.
        service.bus.register(this);
        return service;
    }

    private void receive(Map<String, String> data, RemoteMessage.Notification notification) {
        // A null notification makes this a data-only message, the form the sync tests use.
        service.onMessageReceived(new RemoteMessage("backend", data, notification));
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf(app().getSystemService(NotificationManager.class));
    }

    @Test
    public void tokenIsRegisteredAfterSignInAgainWhenItChangesAndRemovedOnLogout() {
        String email = "push-token@mail.example";
        signIn(email);
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // Polls the backend until the token Firebase holds is stored for this user.
        waitFor("the token", () -> backend.pushTokens(email).containsValue(token));

        String newToken = FirebaseMessaging.getInstance().refreshToken();
        // Refreshing the token makes the app start the service; building it from that intent and
        // running startCommand lets it handle the new token.
        Robolectric.buildService(FcmMessagingService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        waitFor("the new token", () -> backend.pushTokens(email).containsValue(newToken));
        // One entry for the user: the new token replaced the old one rather than being added
        // beside it.
        assertEquals(1, backend.pushTokens(email).size());

        userManager().logout();
        waitFor("the token removed", () -> backend.pushTokens(email).isEmpty());
    }

    /** With both sync keys only the web order branch runs: no wallet refresh. */
    @Test
    public void webOrderSyncShowsTheNewWebOrderButDoesNotRefreshTheWallet() throws Exception {
        String email = "push-weborder@mail.example";
        signIn(email);
        startService();
        backend.createWebOrder(email, 4, 4101, 410101);

        receive(Map.of("webordersync", "1", "ticketsync", "1"), null);
        // The web order notification is looked up under id 10000.
        waitFor("the web order notification", () -> notifications().getNotification(10000) != null);
        // GET /me shows the web order branch ran; no GET /me/tickets shows the wallet branch did
        // not.
        assertTrue(calls.contains("GET /me"));
        assertFalse(calls.contains("GET /me/tickets"));

        // Tapping the notification opens MainActivity, which, once set up with that intent, goes
        // on to WebOrderActivity.
        notifications().getNotification(10000).contentIntent.send();
        Intent main = started(MainActivity.class);
        assertNotNull(main);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        started(WebOrderActivity.class);
    }

    /**
     * Signed in up to onboarding's profile step: logged in, but with no LoggedInEvent, whose own
     * venue refresh could still be running and be shared with the message's.
     */
    @Test
    public void ticketSyncRefreshesVenuesAndWalletAndShowsNoNotification() {
        String email = "bram@mail.example";
        // Signs in and authenticates with the backend's last code directly, stopping short of the
        // profile step, so no LoggedInEvent is posted.
        userManager().authenticate(userManager().signin(email, false).blockingGet().getAuthToken(), backend.lastCode(email)).blockingGet();
        startService();

        receive(Map.of("ticketsync", "1"), null);
        waitFor("venues and wallet", () -> calls.contains("GET /venues") && calls.contains("GET /me/tickets"));
        // A ticket sync is silent: it refreshes data without posting any notification.
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    @Test
    public void notificationsShowOnTheGeneralChannelWithTheNextIdAndOpenTheirLink() throws Exception {
        startService();
        // The first displayed message gets id 1 and the second id 2; only the first carries a
        // "loc" link.
        receive(Map.of("loc", "https://tickets.example/app/mytickets"), new RemoteMessage.Notification("Doors open", "Tonight at eight"));
        receive(Map.of(), new RemoteMessage.Notification("On sale", "Tickets are on sale"));

        Notification first = notifications().getNotification(1);
        Notification second = notifications().getNotification(2);
        // The general channel has to exist for the notification to show on it.
        assertNotNull(app().getSystemService(NotificationManager.class).getNotificationChannel("channel_general"));
        assertEquals("channel_general", first.getChannelId());
        assertEquals("Doors open", shadowOf(first).getContentTitle());
        assertEquals("Tonight at eight", shadowOf(first).getContentText());
        assertEquals(R.drawable.ic_stat_ticket, first.getSmallIcon().getResId());
        assertEquals(app().getColor(R.color.ticket_notification), first.color);
        assertEquals("On sale", shadowOf(second).getContentTitle());

        // A notification with a link opens that link as a view intent; one without a link opens
        // MainActivity.
        first.contentIntent.send();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://tickets.example/app/mytickets"), opened.getData());
        second.contentIntent.send();
        assertNotNull(started(MainActivity.class));
    }
}
