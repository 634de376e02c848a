/*
 * Robolectric tests of how the app reacts when the backend rejects its session. An API version
 * above the app's brings up the update screen, which opens the store page. A replaced session
 * token signs the user out, with a toast only when the new session is on another device. Each test
 * signs in, changes backend state and then calls userManager().refreshUser().
 */
package com.melvobex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.installations.FirebaseInstallations;
import com.melvobex.BuildConfig;
import com.melvobex.R;
import com.melvobex.api.ApiService;
import com.melvobex.ui.AppObsoleteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TicketAppTest extends AppTestCase {

    @Test
    public void obsoleteVersionOpensTheUpdateScreenAndItsStorePage() {
        signIn("bram@mail.example");
        // One above ApiService's version makes the app too old. The finally block puts it back
        // because one backend serves every test of the class.
        backend.setMinimumApiVersion(ApiService.Companion.getVersion() + 1);
        try {
            userManager().refreshUser();
            // started() blocks until the obsolete screen's intent appears, and the activity is
            // built from that intent. Clicking update should then start a VIEW intent for this
            // application id's store page.
            Robolectric.buildActivity(AppObsoleteActivity.class, started(AppObsoleteActivity.class)).setup().get().findViewById(R.id.update).performClick();

            Intent store = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID, store.getDataString());
        } finally {
            backend.setMinimumApiVersion(ApiService.Companion.getVersion());
        }
    }

    @Test
    public void unknownTokenSignsOut() {
        signIn("bram@mail.example");
        // A new session on this device replaces the app's, so its token is no longer known.
        backend.login("bram@mail.example", FirebaseInstallations.getInstance().getId().getResult());
        refreshUntilSignedOut();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void signInOnAnotherDeviceSignsOutWithTheServersMessage() {
        signIn("bram@mail.example");
        backend.login("bram@mail.example", "another-device");
        refreshUntilSignedOut();
        assertEquals("You were signed out because you signed in on another device.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /**
     * refreshUser() works in the background, so waitFor keeps running the main looper until
     * isLoggedIn() turns false, failing after the base class timeout.
     */
    private static void refreshUntilSignedOut() {
        userManager().refreshUser();
        waitFor("the sign-out", () -> !userManager().isLoggedIn());
    }
}
