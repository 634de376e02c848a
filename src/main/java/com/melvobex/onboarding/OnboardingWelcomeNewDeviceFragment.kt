/*
 * Asks the user on a new device to confirm an option worded with the current user's label, and
 * advances onboarding once the user confirms. It shares the activity-scoped OnboardingViewModel:
 * it reads the model's user when the activity is created and calls its step change when the hero
 * button is pressed. The hero button is enabled only while the Yes radio option is checked. A
 * radio-group stream drives this; it is opened in each onResume and disposed at the matching
 * onPause. A failed step change stops the button's progress, shows the error in the container
 * layout and logs it.
 */
package com.melvobex.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders

import com.jakewharton.rxbinding2.widget.RxRadioGroup
import com.melvobex.R
import com.melvobex.app.TicketApp
import com.melvobex.app.ViewModelFactory
import com.melvobex.error.ErrorHandler
import com.melvobex.onboarding.model.OnboardingViewModel
import com.melvobex.ui.BaseFragment
import com.melvobex.ui.view.HeroButton
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver

import javax.inject.Inject

class OnboardingWelcomeNewDeviceFragment : BaseFragment() {

    @Inject
    lateinit var errorHandler: ErrorHandler

    private lateinit var viewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TicketApp.get(context).component().inject(this)
        viewModel = ViewModelProviders.of(activity!!, ViewModelFactory(context!!))[OnboardingViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding_welcome_new_device, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<HeroButton>(R.id.heroButton).setOnClickListener {
            onHeroClicked()
        }
        // The user is read only once, here, so both strings show the label as it is now. No code
        // here applies a later change to the label.
        val user = viewModel.user
        requireView().findViewById<RadioButton>(R.id.radioOptionYes).text =
                getString(R.string.onboarding_welcomenewdevice_option_yes, user.label)
        requireView().findViewById<TextView>(R.id.title).text =
                getString(R.string.onboarding_welcomenewdevice_title, user.label)
    }

    override fun onResume() {
        super.onResume()
        // RxBinding emits the currently checked id as soon as it subscribes, so the button state
        // is right at once. With nothing checked the id is -1, and the button stays disabled.
        RxRadioGroup.checkedChanges(requireView().findViewById<RadioGroup>(R.id.radioGroup))
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Int>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe {
                    requireView().findViewById<HeroButton>(R.id.heroButton).isEnabled = it != null && it == R.id.radioOptionYes
                }
    }

    private fun onHeroClicked() {
        // On success the progress indicator stays shown, because onComplete is empty. Only a
        // failure resets it, below.
        requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(true)
        viewModel.moveToNextOnboardingStep()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(object : DisposableCompletableObserver() {
                    // This runs on the main thread because of observeOn, so it can touch views.
                    // The view still exists here, because AutoDispose ends the subscription at
                    // onPause.
                    override fun onError(e: Throwable) {
                        requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(false)
                        errorHandler.showError(e, requireView().findViewById<ConstraintLayout>(R.id.container))
                        errorHandler.logError(e)
                    }

                    override fun onComplete() {
                    }
                })
    }

}
