package com.melvobex.onboarding

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.jakewharton.rxbinding2.widget.RxTextView
import com.melvobex.R
import com.melvobex.app.TicketApp
import com.melvobex.app.ViewModelFactory
import com.melvobex.error.ErrorHandler
import com.melvobex.error.crash.CrashReporter
import com.melvobex.onboarding.model.DefaultCredentials
import com.melvobex.onboarding.model.OnboardingViewModel
import com.melvobex.ui.BaseFragment
import com.melvobex.ui.view.HeroButton
import com.melvobex.util.Formatter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.ResourceCompletableObserver

import javax.inject.Inject

class OnboardingPhoneInputFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding_ask_phone, container, false)
    }

    private lateinit var viewModel: OnboardingViewModel

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var defaultCredentials: DefaultCredentials

    @Inject
    lateinit var formatter: Formatter

    @Inject
    lateinit var crashReporter: CrashReporter

    private var required: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TicketApp.get(context).component().inject(this)

        // Missing arguments count as required, so a fragment built without newInstance hides the
        // skip path.
        required = arguments?.run { getBoolean(ARG_REQUIRED) } ?: true

        // Scoped to the activity, so every fragment of that activity gets the same
        // OnboardingViewModel. The double bangs throw if the fragment is not attached.
        viewModel = ViewModelProviders.of(activity!!, ViewModelFactory(context!!)).get(OnboardingViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The hero button stays disabled until the model reports the phone step complete.
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.model.observe(viewLifecycleOwner, Observer { model ->
            requireView().findViewById<HeroButton>(R.id.heroButton).isEnabled = model.isPhoneStepComplete(formatter)
        })

        // In the required case the title, disclaimer and skip button are hidden, so the only way
        // forward is registering a number.
        if (required) {
            requireView().findViewById<TextView>(R.id.phoneInputTitle).visibility = GONE
            requireView().findViewById<TextView>(R.id.phoneInputIntro).setText(R.string.onboarding_phone_text)
            requireView().findViewById<TextView>(R.id.phoneInputDisclaimer).visibility = GONE
            requireView().findViewById<Button>(R.id.skipButton).visibility = GONE
        } else {
            requireView().findViewById<TextView>(R.id.phoneInputTitle).visibility = VISIBLE
            requireView().findViewById<TextView>(R.id.phoneInputIntro).setText(R.string.onboarding_phonenumberoptional_intro)
            requireView().findViewById<TextView>(R.id.phoneInputDisclaimer).visibility = VISIBLE
            // The support URL string is inserted into the disclaimer before it is parsed as HTML.
            requireView().findViewById<TextView>(R.id.phoneInputDisclaimer).text = Html.fromHtml(getString(R.string.onboarding_phonenumberoptional_disclaimer, getString(R.string.onboarding_phonenumberoptional_url_support)))
            // Without LinkMovementMethod the links in the disclaimer would render but not respond
            // to taps.
            requireView().findViewById<TextView>(R.id.phoneInputDisclaimer).movementMethod = LinkMovementMethod.getInstance()
            requireView().findViewById<Button>(R.id.skipButton).visibility = VISIBLE
        }

        // The watcher formats as the user types, using the country from the formatter; added once
        // per view, not on every resume.
        requireView().findViewById<EditText>(R.id.phoneInput).addTextChangedListener(PhoneNumberFormattingTextWatcher(formatter.getPhoneCountry()))
        requireView().findViewById<EditText>(R.id.phoneInput).setOnLongClickListener { onDefaultCredentials() }
        requireView().findViewById<HeroButton>(R.id.heroButton).setOnClickListener { onHeroButtonClicked() }
        requireView().findViewById<Button>(R.id.skipButton).setOnClickListener { onSkipButtonClicked() }
    }

    override fun onResume() {
        super.onResume()

        // RxBinding emits the current text on subscribe, so the view model gets the phone value
        // even before any edit. AutoDispose ends this subscription when the fragment pauses.
        RxTextView
                .textChanges(requireView().findViewById<EditText>(R.id.phoneInput))
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { phone -> viewModel.phone = phone.toString() }
    }

    fun onSkipButtonClicked() {
        // Progress is shown and skip is disabled so a second tap cannot start another request
        // while one runs.
        requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(true)
        requireView().findViewById<Button>(R.id.skipButton).isEnabled = false
        viewModel.moveToNextOnboardingStep()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(object : DisposableCompletableObserver() {
                    // Success leaves the progress state as it is.
                    override fun onComplete() {}
                    // On failure both buttons are restored so the user can retry, and the error is
                    // shown and logged.
                    override fun onError(e: Throwable) {
                        requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(false)
                        requireView().findViewById<Button>(R.id.skipButton).isEnabled = true
                        errorHandler.showError(e, requireView().findViewById<ScrollView>(R.id.container))
                        errorHandler.logError(e)
                    }
                })
    }

    fun onHeroButtonClicked() {
        hideKeyboard(requireView().findViewById<HeroButton>(R.id.heroButton))
        requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(true)
        requireView().findViewById<Button>(R.id.skipButton).isEnabled = false
        viewModel.registerPhone()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(object : ResourceCompletableObserver() {
                    // Success clears progress but leaves skip disabled.
                    override fun onComplete() {
                        requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(false)
                    }

                    override fun onError(e: Throwable) {
                        requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(false)
                        requireView().findViewById<Button>(R.id.skipButton).isEnabled = true
                        errorHandler.showError(e, requireView().findViewById<ScrollView>(R.id.container))
                        errorHandler.logError(e)
                    }
                })
    }

    private fun onDefaultCredentials(): Boolean {
        // Returning false leaves the long press unconsumed, so the EditText's own long-press
        // handling still runs.
        return false
    }

    companion object {

        val ARG_REQUIRED = "ARG_REQUIRED"

        /**
         * The flag goes in the fragment arguments, which the framework restores when the fragment
         * is recreated.
         */
        fun newInstance(required: Boolean): OnboardingPhoneInputFragment {
            val fragment = OnboardingPhoneInputFragment()
            val args = Bundle()
            args.putBoolean(ARG_REQUIRED, required)
            fragment.arguments = args
            return fragment
        }
    }
}
