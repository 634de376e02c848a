// Stand-in for com.google.firebase.installations.FirebaseInstallations of Firebase
// (firebase-installations), compiled into the app in place of that library, whose client needs
// Google's servers. Only the members the app uses.
package com.google.firebase.installations;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

/**
 * Answers an installation id that is made once, at random, and kept in the app's shared
 * preferences, so the id stays the same across starts of the app.
 */
public class FirebaseInstallations {

    private static final String PREFERENCES = "com.google.firebase.installations";
    private static final String KEY_ID = "id";

    private final SharedPreferences preferences;

    private FirebaseInstallations(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * No initializer of the library runs, so the application comes from the hidden
     * ActivityThread.currentApplication() (in android-all, which the build compiles against). It is
     * set before the app's Application.onCreate, on a device and under Robolectric; an initializing
     * ContentProvider would not do, since Robolectric does not create the manifest's providers.
     */
    public static FirebaseInstallations getInstance() {
        return new FirebaseInstallations(ActivityThread.currentApplication());
    }

    /**
     * @return a finished task with the id: 22 characters of URL-safe Base64
     */
    public Task<String> getId() {
        synchronized (FirebaseInstallations.class) {
            String id = preferences.getString(KEY_ID, null);
            if (id == null) {
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                id = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                preferences.edit().putString(KEY_ID, id).apply();
            }
            return Tasks.forResult(id);
        }
    }
}
