package com.melvobex.user;

import android.content.Intent;
import android.os.Bundle;

import com.melvobex.BuildConfig;
import com.melvobex.app.TicketApp;
import com.melvobex.onboarding.OnboardingActivity;
import com.melvobex.ui.BaseActivity;
import com.melvobex.ui.RootDetectedActivity;
import com.scottyab.rootbeer.RootBeer;

import javax.inject.Inject;

/**
 * Base for screens that need a signed-in user: sends the user through onboarding first, and warns
 * once per app start when the device is rooted.
 */
public abstract class AuthenticatedActivity extends BaseActivity {

    private static final String STATE_ONBOARDING_STARTED = "STATE_ONBOARDING_STARTED";

    private static boolean rootChecked;

    @Inject protected UserManager userManager;

    private boolean onboardingStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TicketApp.get(this).component().inject(this);

        // Onboarding finishes itself when done, which brings this screen back.
        onboardingStarted = savedInstanceState != null && savedInstanceState.getBoolean(STATE_ONBOARDING_STARTED);
        if (!onboardingStarted && userManager.isOnboardingNeeded()) {
            onboardingStarted = true;
            OnboardingActivity.Companion.start(this);
        }

        if (BuildConfig.IS_FEATURE_ROOT_DETECTION_ENABLED && savedInstanceState == null && !rootChecked) {
            rootChecked = true;
            if (new RootBeer(this).isRooted()) {
                startActivity(new Intent(this, RootDetectedActivity.class));
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Back from onboarding without signing in: leave instead of starting it again.
        if (onboardingStarted) {
            onboardingStarted = false;
            if (userManager.isOnboardingNeeded()) {
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_ONBOARDING_STARTED, onboardingStarted);
    }
}
