/*
 * Collects the user's email address during onboarding and starts sign-in from it. The fragment
 * shares an OnboardingViewModel with the host activity, so other onboarding fragments see the same
 * email and model state. onCreate injects dependencies and obtains the view model before any later
 * callback touches it. Typed text flows into viewModel.email, the observed model decides whether
 * the hero button is enabled, and a click runs signin with progress shown until it finishes or
 * fails.
 */
package com.melvobex.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.jakewharton.rxbinding2.widget.RxTextView
import com.melvobex.R
import com.melvobex.app.TicketApp
import com.melvobex.app.ViewModelFactory
import com.melvobex.error.ErrorHandler
import com.melvobex.onboarding.model.DefaultCredentials
import com.melvobex.onboarding.model.OnboardingViewModel
import com.melvobex.ui.BaseFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.ResourceCompletableObserver

import javax.inject.Inject

import kotlinx.android.synthetic.main.onboarding_ask_email.*

class OnboardingEmailInputFragment : BaseFragment() {
    // Scoped to the activity, not the fragment, so every onboarding fragment of the same activity
    // gets the same instance.
    private lateinit var viewModel: OnboardingViewModel

    @Inject lateinit var defaultCredentials: DefaultCredentials
    @Inject lateinit var errorHandler: ErrorHandler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.onboarding_ask_email, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TicketApp.get(context).component().inject(this)
        viewModel = ViewModelProviders.of(activity!!, ViewModelFactory(context!!))
                .get(OnboardingViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // viewLifecycleOwner removes the observer when the view is destroyed, so a recreated view
        // does not keep a stale observer writing to old buttons.
        viewModel.model.observe(viewLifecycleOwner, Observer { model ->
            heroButton.isEnabled = model.isEmailStepComplete()
        })
        emailInput.setOnLongClickListener { onDefaultCredentials() }
        heroButton.setOnClickListener { onHeroButtonClicked() }
    }

    override fun onResume() {
        super.onResume()
        // Subscribed in onResume and auto-disposed at the matching pause, so each resume holds
        // exactly one subscription; textChanges emits the current text on subscribe, which resyncs
        // the email even if nothing was typed.
        RxTextView.textChanges(emailInput)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe {
                    viewModel.email = it.toString()
                }
    }

    fun onHeroButtonClicked() {
        hideKeyboard(heroButton)
        // Progress is cleared in both onError and onComplete; if the lifecycle disposes the call
        // first, neither runs.
        heroButton.showProgress(true)
        viewModel.signin()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        object : ResourceCompletableObserver() {
                            override fun onError(t: Throwable) {
                                heroButton.showProgress(false)
                                // The error is shown to the user before it is logged.
                                errorHandler.showError(t, container)
                                errorHandler.logError(t)
                            }

                            override fun onComplete() {
                                heroButton.showProgress(false)
                            }
                        }
                )
    }

    // Long-press shortcut is disabled; the event is never consumed.
    private fun onDefaultCredentials(): Boolean {
        return false
    }
}
