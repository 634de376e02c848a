package com.melvobex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvobex.onboarding.OnboardingActivity;
import com.melvobex.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TicketAppTest extends AppTestCase {

    @Test
    public void signedOutLauncherShowsOnboarding() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull(launch);
        Robolectric.buildActivity(MainActivity.class, launch).setup();

        Intent started;
        boolean onboarding = false;
        while ((started = shadowOf(app()).getNextStartedActivity()) != null) {
            onboarding |= OnboardingActivity.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(onboarding);
    }

    @Test
    public void signedInLauncherShowsWallet() {
        signIn("bram@mail.example");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the wallet tab", () -> activity.getSupportFragmentManager().findFragmentById(com.melvobex.R.id.container) != null);
        assertEquals("WalletFragment", activity.getSupportFragmentManager().findFragmentById(com.melvobex.R.id.container).getClass().getSimpleName());
    }
}
