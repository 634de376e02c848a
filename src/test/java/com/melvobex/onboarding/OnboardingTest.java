/*
 * Drives onboarding through its fragments, each shown in `R.id.container` of OnboardingActivity.
 * The app is started from its launcher intent, and the onboarding intent that the main screen
 * starts is then built through a controller. The helpers all act on the current step: `step()`
 * finds it, `waitForStep` waits for its type and view, and `view`, `text`, `type`, `click` and
 * `clickLink` work inside its view. Codes and sign-in links are read back from the test backend,
 * so each test goes through the same screens a user would.
 */
package com.melvobex.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvobex.R;
import com.melvobex.app.AppTestCase;
import com.melvobex.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Each onboarding path, from the app's start while signed out, one seed user per test. */
public class OnboardingTest extends AppTestCase {

    /**
     * The controller is kept so tests can recreate the activity, hand it a new intent and press
     * back. Because `controller.get()` is read each time, the helpers follow the new instance
     * after a recreate.
     */
    private ActivityController<OnboardingActivity> controller;

    private void startApp() {
        // The launcher must resolve to MainActivity; signed out, that screen starts
        // OnboardingActivity, and the test builds onboarding from the intent it started.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        controller = Robolectric.buildActivity(OnboardingActivity.class, started(OnboardingActivity.class)).setup();
        waitForStep(OnboardingIntroFragment.class);
    }

    private Fragment step() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void waitForStep(Class<?> type) {
        // A fragment can sit in the container before its view exists, and `view()` uses
        // `requireView`, which throws without one, so both must hold.
        waitFor(type.getSimpleName(), () -> type.isInstance(step()) && step().getView() != null);
    }

    private View view(int id) {
        return step().requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        idle();
    }

    private boolean enabled(int id) {
        View v = view(id);
        // For the hero button, the enabled state that counts is the one on its inner text view.
        return (id == R.id.heroButton ? v.findViewById(R.id.hero_button_text) : v).isEnabled();
    }

    private void click(int id) {
        // Asserting first stops a test from pressing a button a user could not press.
        assertTrue("enabled", enabled(id));
        view(id).performClick();
        idle();
    }

    private void clickLink(int id) {
        TextView v = (TextView) view(id);
        assertEquals(View.VISIBLE, v.getVisibility());
        ((Spanned) v.getText()).getSpans(0, v.length(), ClickableSpan.class)[0].onClick(v);
        idle();
    }

    private void back() {
        controller.get().onBackPressed();
        // From any step, back must lead to the intro.
        waitForStep(OnboardingIntroFragment.class);
    }

    /**
     * Walks the whole view tree depth first, matching any TextView whose text contains the given
     * text.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** From the intro: the e-mail address, sent. */
    private void enterEmail(String email) {
        click(R.id.heroButton);
        waitForStep(OnboardingEmailInputFragment.class);
        // The field starts empty and the button stays disabled until an address is typed.
        assertEquals("", text(R.id.emailInput));
        assertFalse(enabled(R.id.heroButton));
        type(R.id.emailInput, email);
        click(R.id.heroButton);
    }

    private void finishWelcome() {
        click(R.id.heroButton);
        waitFor("the main screen", () -> controller.get().isFinishing());
        assertFalse(userManager().isOnboardingNeeded());
    }

    @Test
    public void signInByEmailWithWrongCodeResendAndLink() {
        startApp();
        enterEmail("bram@mail.example");
        waitForStep(OnboardingEmailCodeFragment.class);
        String code = backend.lastCode("bram@mail.example");
        // Picks a code that can never match: "4321" when the real code is "1234", and "1234"
        // otherwise. Typing alone submits the code; there is no click.
        type(R.id.codeEmailInput, code.equals("1234") ? "4321" : "1234");
        waitFor("the server's message", () -> shows(controller.get().getWindow().getDecorView(), "The code is not correct."));
        assertTrue(step() instanceof OnboardingEmailCodeFragment);
        // A wrong code keeps the user on the same step with the field cleared.
        assertEquals("", text(R.id.codeEmailInput));

        clickLink(R.id.resendButton);
        waitFor("the resend toast", () -> app().getString(R.string.onboarding_resend_success).equals(ShadowToast.getTextOfLatestToast()));
        String link = backend.lastSigninLink("bram@mail.example");
        // The sign-in link arrives as a new intent to the running onboarding, as a deep link
        // would, and signs in without the code.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));

        waitForStep(OnboardingWelcomeFragment.class);
        waitFor("the wallet line", () -> view(R.id.textView).getVisibility() == View.VISIBLE);
        finishWelcome();
    }

    @Test
    public void signInBySmsAfterResetPhoneWasCancelled() {
        startApp();
        enterEmail("ada@mail.example");
        waitForStep(OnboardingPhoneCodeFragment.class);
        // The phone number is shown masked.
        assertTrue(text(R.id.codePhoneText).contains("+32 *** *** 01"));
        clickLink(R.id.resetPhoneButton);
        waitForStep(OnboardingResetPhoneFragment.class);
        // The reset step's button leads on to the e-mail code step. Backing out from there drops
        // the reset, so the next sign-in goes to the SMS code once more.
        click(R.id.heroButton);
        waitForStep(OnboardingEmailCodeFragment.class);
        back();

        enterEmail("ada@mail.example");
        waitForStep(OnboardingPhoneCodeFragment.class);
        // The SMS code is looked up by the account's e-mail address.
        type(R.id.codePhoneInput, backend.lastCode("ada@mail.example"));
        waitForStep(OnboardingWelcomeNewDeviceFragment.class);
        assertTrue(text(R.id.title).contains("Ada Quillfeather"));
        // On a new device, the button stays disabled until a radio option is chosen.
        assertFalse(enabled(R.id.heroButton));
        view(R.id.radioOptionYes).performClick();
        idle();
        finishWelcome();
    }

    @Test
    public void requiredPhoneIsRegisteredWithItsSmsCode() {
        startApp();
        enterEmail("cas@mail.example");
        waitForStep(OnboardingEmailCodeFragment.class);
        type(R.id.codeEmailInput, backend.lastCode("cas@mail.example"));
        waitForStep(OnboardingPhoneInputFragment.class);
        // Without a skip button, this account must register a phone number.
        assertEquals(View.GONE, view(R.id.skipButton).getVisibility());
        assertFalse(enabled(R.id.heroButton));
        type(R.id.phoneInput, "+31612345678");
        click(R.id.heroButton);
        waitForStep(OnboardingPhoneCodeFragment.class);
        // A phone just being registered has no reset link.
        assertEquals(View.GONE, view(R.id.resetPhoneButton).getVisibility());
        type(R.id.codePhoneInput, backend.lastCode("cas@mail.example"));
        waitForStep(OnboardingWelcomeFragment.class);
        // After its code, the new phone number is stored on the user.
        assertEquals("+31612345678", userManager().getUser().blockingFirst().getPhone());
        finishWelcome();
    }

    @Test
    public void newAccountCompletesProfileSkipsPhoneAndWaitsForSetup() {
        // Seed accounts date from 1970: this keeps them initializing until it is set back.
        backend.setInitializingSeconds(Integer.MAX_VALUE);
        // The backend is shared by all tests, so the finally block sets it back even when an
        // assertion fails.
        try {
            startApp();
            enterEmail("noor@mail.example");
            waitForStep(OnboardingEmailCodeFragment.class);
            type(R.id.codeEmailInput, backend.lastCode("noor@mail.example"));
            waitForStep(OnboardingProfileFragment.class);
            // Signed in by now: a recreated onboarding goes on with the same step.
            controller.recreate();
            waitForStep(OnboardingProfileFragment.class);
            // After the recreate, the activity still runs and shows the same step.
            assertFalse(controller.get().isFinishing());
            assertEquals(View.VISIBLE, view(R.id.middleNameInputLayout).getVisibility());
            type(R.id.firstNameInput, "Noor");
            type(R.id.middleNameInput, "de");
            type(R.id.lastNameInput, "Vries");
            // With the names filled in, the button still waits for the terms checkbox.
            assertFalse(enabled(R.id.heroButton));
            view(R.id.termsCheckbox).performClick();
            idle();
            click(R.id.heroButton);

            waitForStep(OnboardingPhoneInputFragment.class);
            click(R.id.skipButton);
            waitForStep(OnboardingInitializationFragment.class);
            // Ending initialization on the backend lets the waiting step move on to welcome.
            backend.setInitializingSeconds(0);
            waitForStep(OnboardingWelcomeFragment.class);
            // The label joins the first, middle and last names with spaces.
            assertEquals("Noor de Vries", userManager().getUser().blockingFirst().getLabel());
            finishWelcome();
        } finally {
            backend.setInitializingSeconds(0);
        }
    }

    @Test
    public void backOnAnyStepReturnsToIntroAndSigningInAgainStartsClean() {
        startApp();
        click(R.id.heroButton);
        waitForStep(OnboardingEmailInputFragment.class);
        back();
        enterEmail("eve@mail.example");
        waitForStep(OnboardingEmailCodeFragment.class);
        back();
        enterEmail("eve@mail.example");
        waitForStep(OnboardingEmailCodeFragment.class);
        type(R.id.codeEmailInput, backend.lastCode("eve@mail.example"));
        waitForStep(OnboardingProfileFragment.class);
        back();
        // After the e-mail code the user is signed in; backing out of the profile step must still
        // leave onboarding needed.
        assertTrue(userManager().isOnboardingNeeded());

        enterEmail("eve@mail.example");
        waitForStep(OnboardingEmailCodeFragment.class);
        type(R.id.codeEmailInput, backend.lastCode("eve@mail.example"));
        waitForStep(OnboardingProfileFragment.class);
        // Signing in again shows an empty profile with the button disabled, so nothing from the
        // abandoned attempt is kept.
        assertFalse(enabled(R.id.heroButton));
    }
}
