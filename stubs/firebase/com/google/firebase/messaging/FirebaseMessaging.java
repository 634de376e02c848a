// Stand-in for com.google.firebase.messaging.FirebaseMessaging of Firebase (firebase-messaging),
// compiled into the app in place of that library, whose client needs Google's servers. Only the
// member the app uses (getToken), plus refreshToken() for tests.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

/**
 * Answers a push token that is made once, at random, and kept in the app's shared preferences.
 * Nothing is ever sent to the token.
 */
public class FirebaseMessaging {

    private static final String PREFERENCES = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";

    private final Context context;
    private final SharedPreferences preferences;

    private FirebaseMessaging(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * No initializer of the library runs, so the application comes from the hidden
     * ActivityThread.currentApplication() (in android-all, which the build compiles against). It is
     * set before the app's Application.onCreate, on a device and under Robolectric; an initializing
     * ContentProvider would not do, since Robolectric does not create the manifest's providers.
     */
    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(ActivityThread.currentApplication());
    }

    /**
     * @return a finished task with the current token
     */
    public Task<String> getToken() {
        synchronized (FirebaseMessaging.class) {
            String token = preferences.getString(KEY_TOKEN, null);
            if (token == null) {
                token = newToken();
            }
            return Tasks.forResult(token);
        }
    }

    /**
     * For tests: replaces the token, as Firebase does when it rotates one, and hands the new token
     * to the app's FirebaseMessagingService: it starts the service (found by the action
     * {@code com.google.firebase.MESSAGING_EVENT} in the app's package) with an intent whose
     * onStartCommand calls onNewToken. Under Robolectric the service is not started by itself:
     * take the intent from {@code shadowOf(application).getNextStartedService()} and run
     * {@code Robolectric.buildService(TheService.class, intent).create().startCommand(0, 1)}.
     *
     * @return the new token, which getToken answers from now on
     */
    public String refreshToken() {
        String token;
        synchronized (FirebaseMessaging.class) {
            token = newToken();
        }
        context.startService(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .setPackage(context.getPackageName())
                .putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, token));
        return token;
    }

    private String newToken() {
        byte[] bytes = new byte[48];
        new SecureRandom().nextBytes(bytes);
        String token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        preferences.edit().putString(KEY_TOKEN, token).apply();
        return token;
    }
}
