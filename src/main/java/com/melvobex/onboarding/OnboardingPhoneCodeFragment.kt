/*
 * Runs the onboarding screen where the user enters a code sent to their phone, and submits it
 * through an activity-scoped OnboardingViewModel. onCreate injects dependencies and gets the view
 * model. onActivityCreated builds the intro text with the phone highlighted, wires the listeners,
 * and shows a reset link only for SMS sign-in. Each onResume subscribes to the code field,
 * enabling and auto-clicking the hero button once the code passes validation. onHeroClicked sends
 * the code and clears the field on completion or failure; both subscriptions are disposed by the
 * fragment lifecycle.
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

import androidx.lifecycle.ViewModelProviders

import com.jakewharton.rxbinding2.widget.RxTextView
import com.melvobex.R
import com.melvobex.api.model.SigninType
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

import javax.inject.Inject

class OnboardingPhoneCodeFragment : BaseFragment() {
  @Inject
  lateinit var errorHandler: ErrorHandler

  @Inject
  lateinit var defaultCredentials: DefaultCredentials

  @Inject
  lateinit var venueManager: VenueManager

  private lateinit var viewModel: OnboardingViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    TicketApp.get(context).component().inject(this)
    // Scoping to the activity shares validatedPhone and model with the other onboarding screens in
    // that activity. The !! operators throw if the fragment is not attached.
    viewModel = ViewModelProviders.of(activity!!, ViewModelFactory(context!!))
        .get(OnboardingViewModel::class.java)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.onboarding_code_for_phone, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    viewModel.validatedPhone.also { phone ->
      val intro = SpannableString(getString(R.string.onboarding_code_phone_intro, phone ?: ""))
      if (phone != null) {
        // The span covers the first place the phone appears in the formatted text. For example,
        // with phone "555 1234" at index 18, both spans cover 18 to 26. When the phone is null it
        // is formatted as "" and no span is set.
        val idx = intro.toString().indexOf(phone)
        intro.setSpan(Formatter.SPAN_BOLD, idx, idx + phone.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        intro.setSpan(ForegroundColorSpan(resources.getColor(R.color.tm_gray_dark)),
            idx, idx + phone.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      requireView().findViewById<TextView>(R.id.codePhoneText).text = intro
    }

    requireView().findViewById<PincodeView>(R.id.codePhoneInput).setOnLongClickListener {
      onDefaultCredentials()
    }
    requireView().findViewById<HeroButton>(R.id.heroButton).setOnClickListener {
      onHeroClicked()
    }

    // Visibility is decided once, from the model value at this moment. Later changes to signinType
    // do not update it.
    requireView().findViewById<TextView>(R.id.resetPhoneButton).also { text ->
      text.visibility =
          if (viewModel.model.value?.signinResponse?.signinType == SigninType.SMS)
            View.VISIBLE
          else
            View.GONE

      SpannableStringBuilder().apply {
        append(getString(R.string.onboarding_button_reset_phone))
        // The clickable span covers the whole label. Turning off underline keeps the link look
        // without the default underline.
        setSpan(object : ClickableSpan() {
          override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
          }

          override fun onClick(widget: View) {
            viewModel.askResetPhone()
          }
        }, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }.let { builder ->
        requireView().findViewById<TextView>(R.id.resetPhoneButton).also {
          // Without LinkMovementMethod the ClickableSpan never receives taps.
          it.movementMethod = LinkMovementMethod.getInstance()
          it.text = builder
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // textChanges emits the current text right away, so the button state is correct on resume.
    // AutoDispose ends this subscription at the matching pause, and the next onResume subscribes
    // again.
    RxTextView.textChanges(requireView().findViewById<PincodeView>(R.id.codePhoneInput))
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe { text ->
          if (viewModel.isPincodeValid(text.toString())) {
            requireView().findViewById<HeroButton>(R.id.heroButton).isEnabled = true
            // A valid code submits itself, so the user never has to tap the button.
            requireView().findViewById<HeroButton>(R.id.heroButton).performClick()
          } else {
            requireView().findViewById<HeroButton>(R.id.heroButton).isEnabled = false
          }
        }
  }

  /**
   * Returning false reports the long press as not consumed.
   */
  private fun onDefaultCredentials(): Boolean = false

  private fun onHeroClicked() {
    hideKeyboard(requireView().findViewById<HeroButton>(R.id.heroButton))
    requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(true)
    viewModel.validatePhoneCode(requireView().findViewById<PincodeView>(R.id.codePhoneInput).text.toString())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(object : DisposableCompletableObserver() {
          override fun onComplete() {
            // Clearing the field sends a new text event through the onResume subscription, which
            // checks the button state again. Progress stays visible on success.
            requireView().findViewById<PincodeView>(R.id.codePhoneInput).setText(null)
          }

          override fun onError(e: Throwable) {
            // On failure the field is cleared and progress hidden so the user can retry. The error
            // is shown over the container ScrollView and also logged.
            requireView().findViewById<PincodeView>(R.id.codePhoneInput).setText(null)
            requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(false)
            errorHandler.showError(e, requireView().findViewById<ScrollView>(R.id.container))
            errorHandler.logError(e)
          }
        })
  }
}
