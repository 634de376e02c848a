/*
 * Robolectric test of the profile tab for a seed user whose account was first used on another
 * device, so this device starts unverified. The test opens the tab from the bottom navigation and
 * reads the user's details. It follows the device warning to its popup and verifies this
 * installation on the server. It then checks the URL each link button opens, and logs out,
 * expecting the restarted main screen to send the user to onboarding.
 */
package com.melvobex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.firebase.installations.FirebaseInstallations;
import com.melvobex.R;
import com.melvobex.app.AppTestCase;
import com.melvobex.onboarding.OnboardingActivity;
import com.melvobex.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends AppTestCase {

    private static final String BRAM = "bram@mail.example";

    /**
     * Set once the profile fragment's view exists; `text` and `opens` read from it.
     */
    private View root;

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String opens(int id) {
        // Drains every activity started so far, so the ACTION_VIEW intent found afterwards can
        // only come from this click.
        while (shadowOf(app()).getNextStartedActivity() != null) { }
        root.findViewById(id).performClick();
        idle();
        return started(Intent.ACTION_VIEW).getDataString();
    }

    @Test
    public void profileTabShowsUserDeviceLinksAndLogsOut() {
        // Another device came first, so this one starts unverified.
        backend.login(BRAM, "bram-tablet");
        signIn(BRAM);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the wallet tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        ((AHBottomNavigation) main.findViewById(R.id.navigation)).setCurrentItem(MainActivity.POS_PROFILE);
        waitFor("the profile tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileFragment);
        root = main.getSupportFragmentManager().findFragmentById(R.id.container).requireView();

        // The user loads after the tab appears, so the name is waited for.
        waitFor("the user", () -> "Bram Oakhollow".equals(text(R.id.nameView)));
        assertEquals(BRAM, text(R.id.emailView));
        assertEquals(View.GONE, root.findViewById(R.id.phoneView).getVisibility());
        assertEquals("8.16", text(R.id.versionView));

        // The warning shows because the other device signed in first.
        waitFor("the device warning", () -> root.findViewById(R.id.deviceViewWarning).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.deviceViewWarning).performClick();
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        String message = ((TextView) popup.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("Bram Oakhollow, this device is not verified"));
        // The message ends with a newline and four characters from A–Z and 2–9.
        assertTrue(message, message.matches("(?s).*\\n[A-Z2-9]{4}"));
        // The server verifies this installation's id; dismissing the popup lets the screen reload,
        // and then both device notices must be hidden.
        backend.verifyDevice(BRAM, FirebaseInstallations.getInstance().getId().getResult());
        popup.dismiss();
        waitFor("the verified device", () -> root.findViewById(R.id.deviceViewWarning).getVisibility() == View.GONE
                && root.findViewById(R.id.deviceViewNeutral).getVisibility() == View.GONE);

        assertEquals(app().getString(R.string.url_support), opens(R.id.supportButton));
        assertEquals("https://play.google.com/store/apps/details?id=com.melvobex", opens(R.id.rateButton));
        assertEquals(app().getString(R.string.url_terms), opens(R.id.termsButton));
        assertEquals(app().getString(R.string.url_privacy), opens(R.id.privacyButton));

        // Logout can stay disabled until the screen has loaded, so the test waits for it.
        waitFor("logout enabled", () -> root.findViewById(R.id.logoutButton).isEnabled());
        root.findViewById(R.id.logoutButton).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("logged out", () -> userManager().isOnboardingNeeded());
        Intent restart = started(MainActivity.class.getName());
        // The restarted main screen, now with onboarding needed, must start OnboardingActivity.
        Robolectric.buildActivity(MainActivity.class, restart).setup();
        assertTrue(started(OnboardingActivity.class.getName()) != null);
    }
}
