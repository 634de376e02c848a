/*
 * Hosts the onboarding flow as one container whose content is swapped to match the status
 * published by the shared OnboardingViewModel. onCreate injects dependencies and gets the
 * activity-scoped view model. It then either finishes at once when onboarding is not needed, or
 * observes the status and maps each OnboardingStatus to a fragment that replaces the current one.
 * URIs from the launching intent or a later one carry an email code in their last path segment.
 * That code is handed to OnboardingEmailCodeFragment only while that fragment is the one in the
 * container. Back presses leave the activity only from the intro step; elsewhere they cancel
 * onboarding in the view model.
 */
package com.melvobex.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.melvobex.R
import com.melvobex.app.TicketApp
import com.melvobex.app.ViewModelFactory
import com.melvobex.error.crash.CrashReporter
import com.melvobex.onboarding.model.OnboardingStatus
import com.melvobex.onboarding.model.OnboardingViewModel
import com.melvobex.ui.BaseActivity
import timber.log.Timber
import javax.inject.Inject

class OnboardingActivity : BaseActivity() {

    /**
     * Injected in onCreate and read by handleUri, so it must not be used before injection runs.
     */
    @Inject
    lateinit var crashReporter: CrashReporter

    private lateinit var viewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = ""

        // Must run before handleUri, which reads crashReporter; reading a lateinit property before
        // it is assigned throws.
        TicketApp.get(this).component().inject(this)

        // Scoped to this activity, so step fragments that ask for OnboardingViewModel with their
        // activity get this same instance and share its state.
        viewModel = ViewModelProviders.of(this, ViewModelFactory(this))
                .get(OnboardingViewModel::class.java)

        // Returns before setContentView and before observing, so a user who is already onboarded
        // never sees a layout; showMainScreen only finishes the activity.
        if (!viewModel.isOnboardingNeeded) {
            Timber.d("Already onboarded")
            showMainScreen()
            return
        }

        setContentView(R.layout.container)

        // LiveData delivers the latest status once the activity is started, and again to the new
        // observer after recreation, so the matching step is re-applied. Each status maps to
        // exactly one fragment, and FINISHED ends the activity.
        viewModel.status.observe(this, { status ->
            when (status) {
                OnboardingStatus.INTRO -> showStepIntro()
                OnboardingStatus.INITIALIZATION -> showStepInitialization()

                OnboardingStatus.EMAIL -> showStepAskEmail()
                OnboardingStatus.EMAIL_CODE -> showStepAskCodeToValidateEmail()
                OnboardingStatus.PHONE -> showStepAskPhone(true)
                OnboardingStatus.PHONE_OPTIONAL -> showStepAskPhone(false)
                OnboardingStatus.PHONE_CODE -> showStepAskCodeToValidatePhone()
                OnboardingStatus.PROFILE -> showStepUser()
                OnboardingStatus.RESET_PHONE -> showStepResetPhone()

                OnboardingStatus.WELCOME -> showStepWelcome()
                OnboardingStatus.WELCOME_NEW_DEVICE -> showStepWelcomeNewDevice()

                OnboardingStatus.FINISHED -> showMainScreen()
            }
        })

        // Called from onCreate, this usually finds no fragments on a fresh start, because the
        // observer has not fired yet and commit() runs later. After recreation, the restored
        // fragments are already attached.
        handleUri(intent.data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Uses the new intent's data directly; the activity's intent property is not replaced
        // here, so later reads of it still return the first intent.
        handleUri(intent.data)
    }

    /**
     * Feeds the last path segment of a URI into the email code step; for example, a path ending in
     * /123456 passes "123456" to setCode. An empty URI, an empty fragment list or any other step
     * being shown only logs or returns.
     */
    private fun handleUri(uri: Uri?) {
        if (uri == null || uri.lastPathSegment.isNullOrEmpty()) {
            crashReporter.logBreadcrumb("URI is empty. Starting new onboarding flow")
            return
        }

        val fragments = supportFragmentManager.fragments
        if (fragments.isEmpty()) {
            return
        }

        // Every step uses replace on the single container, so the step being shown is the one in
        // it; Play services may add a headless fragment first, when they are missing.
        val topFragment = supportFragmentManager.findFragmentById(R.id.container)
        if (topFragment !is OnboardingEmailCodeFragment) {
            crashReporter.logBreadcrumb("Ignoring code from URI $uri because UI is not expecting it")
            return
        }

        crashReporter.logBreadcrumb("Entering code from URI $uri in UI")
        // Non-null here because the first check returned on a null or empty segment.
        topFragment.setCode(uri.lastPathSegment!!)
    }

    private fun showStepIntro() {
        Timber.d("Showing intro step")
        // The very first step grows in; returning to it slides in
        val enterAnimation = if (supportFragmentManager.fragments.size == 0)
            R.anim.grow_fade_in_from_bottom
        else
            R.anim.slide_in_right
        // The four animations are enter, exit, pop enter and pop exit; no step is added to the
        // back stack.
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(enterAnimation, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container, OnboardingIntroFragment(), null)
                .commit()
    }

    private fun showStepAskEmail() {
        Timber.d("Asking email address")
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container, OnboardingEmailInputFragment(), null)
                .commit()
    }

    private fun showStepAskCodeToValidateEmail() {
        Timber.d("Asking code to validate email")
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container, OnboardingEmailCodeFragment(), null)
                .commit()
    }

    private fun showStepAskPhone(mandatory: Boolean) {
        Timber.d("Asking phone number")
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container,
                        OnboardingPhoneInputFragment.newInstance(mandatory), null)
                .commit()
    }

    private fun showStepAskCodeToValidatePhone() {
        Timber.d("Asking code to validate phone")
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container, OnboardingPhoneCodeFragment(), null)
                .commit()
    }

    private fun showStepInitialization() {
        Timber.d("Showing initialization step")
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container, OnboardingInitializationFragment(), null)
                .commit()
    }

    private fun showStepUser() {
        Timber.d("Showing user step")
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container, OnboardingProfileFragment(), null)
                .commit()
    }

    private fun showStepResetPhone() {
        Timber.d("Showing reset phone step")
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container, OnboardingResetPhoneFragment(), null)
                .commit()
    }

    private fun showStepWelcome() {
        Timber.d("Showing welcome step")
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container, OnboardingWelcomeFragment(), null)
                .commit()
    }

    private fun showStepWelcomeNewDevice() {
        Timber.d("Showing 'welcome new device' step")
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container, OnboardingWelcomeNewDeviceFragment(), null)
                .commit()
    }

    /**
     * With no back stack entries, super.onBackPressed finishes the activity, so only the intro
     * step lets Back leave. Every other step asks the view model to cancel, and any resulting
     * status change reaches the observer set up in onCreate.
     */
    override fun onBackPressed() {
        if (viewModel.status.value == OnboardingStatus.INTRO)
            super.onBackPressed()
        else
            viewModel.cancelOnboarding()
    }

    /**
     * Only finishes this activity, returning to whatever is below it in the task; no other screen
     * is started here.
     */
    private fun showMainScreen() {
        finish()
    }

    companion object {
        /**
         * Starts the activity without intent data, so handleUri logs an empty URI and the flow
         * begins from the view model's status.
         */
        fun start(context: Context) = context.startActivity(
                Intent(context, OnboardingActivity::class.java))
    }
}
