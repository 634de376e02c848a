package com.melvobex.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jakewharton.threetenabp.AndroidThreeTen;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.melvobex.BuildConfig;
import com.melvobex.app.event.AppObsoleteEvent;
import com.melvobex.error.crash.CrashReporter;
import com.melvobex.push.PushManager;
import com.melvobex.ui.AppObsoleteActivity;
import com.melvobex.user.UserManager;
import com.melvobex.util.NotificationUtil;
import com.melvobex.venue.VenueManager;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Builds the object graph once per process and handles the app-wide upgrade and logout requests
 * that the API posts on the bus.
 */
public class TicketApp extends Application {

    @Inject CrashReporter crashReporter;
    // PushManager and VenueManager are injected only so they are built, and listen on the bus,
    // from the start.
    @Inject PushManager pushManager;
    @Inject UserManager userManager;
    @Inject VenueManager venueManager;
    @Inject Bus bus;

    private TicketComponent component;
    private boolean loggingOut;

    public static TicketApp get(Context context) {
        return (TicketApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (BuildConfig.DEBUG) {
            Timber.plant(new Timber.DebugTree());
        }

        // Time zone data must be loaded before any date is parsed or formatted.
        AndroidThreeTen.init(this);

        component = DaggerTicketComponent.builder()
                .appModule(new AppModule(this))
                .build();
        component.inject(this);

        NotificationUtil.setupNotificationChannels(this);

        bus.register(this);
    }

    public TicketComponent component() {
        return component;
    }

    @Subscribe
    public void onAppObsolete(AppObsoleteEvent event) {
        Intent intent = new Intent(this, AppObsoleteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Subscribe
    public void onLogoutRequested(UserManager.LogoutRequestedEvent event) {
        // Calls in flight, and the logout's own unregister call, answer 401 too: only the first
        // request logs out, else each logout would start the next one.
        if (loggingOut || !userManager.isLoggedIn()) {
            return;
        }
        loggingOut = true;
        userManager.logout();
        // The message is the server's explanation, e.g. when too many devices are in use.
        if (event.message != null) {
            Toast.makeText(this, event.message, Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onLoggedOut(UserManager.LoggedOutEvent event) {
        loggingOut = false;
    }
}
