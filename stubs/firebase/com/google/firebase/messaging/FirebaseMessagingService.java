// Stand-in for com.google.firebase.messaging.FirebaseMessagingService of Firebase
// (firebase-messaging), compiled into the app in place of that library, whose client needs
// Google's servers. Only the members the app overrides, plus the new-token intent of
// FirebaseMessaging.refreshToken().
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base class of the app's push service. No message arrives by itself: tests call
 * onMessageReceived with a {@link RemoteMessage} they make, and a new token arrives through
 * onStartCommand (see {@link FirebaseMessaging#refreshToken()}).
 */
public class FirebaseMessagingService extends Service {

    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String EXTRA_NEW_TOKEN = "new_token";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Passes a new token from the intent to onNewToken, on the main thread, then stops.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String token = intent != null ? intent.getStringExtra(EXTRA_NEW_TOKEN) : null;
        if (token != null) {
            onNewToken(token);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Called with a new push token.
     */
    public void onNewToken(String token) {
    }

    /**
     * Called with a message sent to this device.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
