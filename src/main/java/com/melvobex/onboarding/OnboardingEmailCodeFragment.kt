/*
 * Shows the step where the user enters the code sent to their email, using the activity-scoped
 * OnboardingViewModel shared with OnboardingActivity. onActivityCreated builds the intro text with
 * the email highlighted, sets up a resend link and attaches the hero button listener. onResume
 * watches the PincodeView so that a valid code submits itself through the hero button.
 * onHeroClicked and resendPincode each show progress on the hero button, run a Completable from
 * the view model, observe it on the main thread and report errors through ErrorHandler. setCode
 * lets the activity fill the input from a URI, which feeds the same text watcher and so the same
 * automatic submit.
 */
package com.melvobex.onboarding

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding2.widget.RxTextView
import com.melvobex.R
import com.melvobex.app.TicketApp
import com.melvobex.app.ViewModelFactory
import com.melvobex.error.ErrorHandler
import com.melvobex.onboarding.model.DefaultCredentials
import com.melvobex.onboarding.model.OnboardingViewModel
import com.melvobex.onboarding.view.PincodeView
import com.melvobex.ui.BaseFragment
import com.melvobex.ui.view.HeroButton
import com.melvobex.util.Formatter
import com.melvobex.venue.VenueManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.ResourceCompletableObserver
import javax.inject.Inject

class OnboardingEmailCodeFragment : BaseFragment() {

    @Inject lateinit var venueManager: VenueManager
    @Inject lateinit var defaultCredentials: DefaultCredentials
    @Inject lateinit var errorHandler: ErrorHandler

    private lateinit var viewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs in onCreate, before any view callback reads errorHandler.
        TicketApp.get(context).component().inject(this)

        // Asks with the activity rather than the fragment, so this is the same OnboardingViewModel
        // instance the activity observes.
        viewModel = ViewModelProviders.of(activity!!, ViewModelFactory(context!!))
                .get(OnboardingViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.onboarding_code_for_email, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val email = viewModel.email

        // A null email is formatted as an empty string and gets no spans.
        var intro = SpannableString(getString(R.string.onboarding_pincode_intro, email ?: ""))
        var index: Int
        if (email != null) {
            index = intro.toString().indexOf(email)
            intro.setSpan(Formatter.SPAN_BOLD, index, index + email.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            intro.setSpan(ForegroundColorSpan(resources.getColor(R.color.tm_gray_dark)), index,
                    index + email.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        requireView().findViewById<TextView>(R.id.codeEmailText).setText(intro)

        val resendstring = SpannableStringBuilder()
        resendstring.append(getString(R.string.onboarding_button_resend))
        // One ClickableSpan over the whole text makes the entire label the resend link.
        resendstring.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                resendPincode()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link colour set by super but drops the underline.
                ds.isUnderlineText = false
            }
        }, 0, resendstring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        requireView().findViewById<TextView>(R.id.resendButton).movementMethod =
                LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.resendButton).setText(resendstring)

        // Returning false leaves the long press unconsumed.
        requireView().findViewById<PincodeView>(R.id.codeEmailInput).setOnLongClickListener {
            onDefaultCredentials()
        }

        requireView().findViewById<HeroButton>(R.id.heroButton)
                .setOnClickListener { onHeroClicked() }
    }

    private fun resendPincode() {
        requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(true)

        // Started from a click while the fragment is resumed, so AutoDispose ends this
        // subscription at ON_PAUSE. If the user leaves first, neither callback runs and the
        // progress stays on.
        viewModel.signin()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Any>(
                    AndroidLifecycleScopeProvider.from(this)))
                .subscribe(object : ResourceCompletableObserver() {
                    override fun onComplete() {
                        requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(false)
                        Toast.makeText(context, R.string.onboarding_resend_success, Toast.LENGTH_LONG).show()
                    }

                    override fun onError(e: Throwable) {
                        requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(false)
                        errorHandler.showError(e, requireView().findViewById<ScrollView>(R.id.container))
                        errorHandler.logError(e)
                    }
                })
    }

    override fun onResume() {
        super.onResume()

        // textChanges emits the current text on subscribe, so a full code that is already present
        // is checked at once. Subscribing in onResume pairs with AutoDispose ending the
        // subscription at ON_PAUSE, which keeps one live watcher per resume.
        RxTextView.textChanges(requireView().findViewById<PincodeView>(R.id.codeEmailInput))
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<CharSequence>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { charSequence ->
                    if (viewModel.isPincodeValid(charSequence.toString())) {
                        // A valid code submits without a tap, because performClick runs
                        // onHeroClicked.
                        requireView().findViewById<HeroButton>(R.id.heroButton).isEnabled = true
                        requireView().findViewById<HeroButton>(R.id.heroButton).performClick()
                    } else {
                        requireView().findViewById<HeroButton>(R.id.heroButton).isEnabled = false
                    }
                }
    }

    private fun onHeroClicked() {
        hideKeyboard(requireView().findViewById(R.id.heroButton))
        requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(true)

        viewModel.validateEmailCode(requireView().findViewById<PincodeView>(R.id.codeEmailInput).getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Any>(
                    AndroidLifecycleScopeProvider.from(this)))
                .subscribe(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        // Progress is left on after success; clearing the input emits a new text
                        // change, which reruns the validity check on the empty text.
                        requireView().findViewById<PincodeView>(R.id.codeEmailInput).setText(null)
                    }

                    override fun onError(e: Throwable) {
                        // Clearing on error lets the user type a fresh code, and the text watcher
                        // re-checks the now empty input.
                        requireView().findViewById<PincodeView>(R.id.codeEmailInput).setText(null)
                        requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(false)
                        errorHandler.showError(e, requireView().findViewById<ScrollView>(R.id.container))
                        errorHandler.logError(e)
                    }
                })
    }

    /**
     * Called by OnboardingActivity.handleUri. The text change reaches the onResume watcher, which
     * submits the code if isPincodeValid accepts it.
     */
    fun setCode(code: String) {
        requireView().findViewById<PincodeView>(R.id.codeEmailInput).setText(code)
    }

    private fun onDefaultCredentials(): Boolean {
        return false
    }
}
