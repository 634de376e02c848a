/*
 * Shows a single hero button that calls signin(true) on the activity-scoped OnboardingViewModel.
 * onCreate injects the ErrorHandler and fetches the view model, and onActivityCreated wires the
 * button. onHeroButtonClicked shows progress and observes the result on the main thread under
 * AutoDispose. It hides the progress on both completion and error; errors are also shown in the
 * container layout and logged.
 */
package com.melvobex.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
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
import io.reactivex.observers.ResourceCompletableObserver
import javax.inject.Inject

class OnboardingResetPhoneFragment : BaseFragment(){

	private lateinit var viewModel: OnboardingViewModel


	@Inject
	lateinit var errorHandler: ErrorHandler


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		TicketApp.get(context).component().inject(this)

		// This is the same instance OnboardingProfileFragment gets when both are hosted by the
		// same activity.
		viewModel = ViewModelProviders.of(activity!!, ViewModelFactory(context!!)).get(OnboardingViewModel::class.java)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
		= inflater.inflate(R.layout.onboarding_reset_phone, container, false)

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		requireView().findViewById<HeroButton>(R.id.heroButton).setOnClickListener {
			onHeroButtonClicked()
		}
	}


	//region Actions
	fun onHeroButtonClicked() {
		requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(true)

		// Progress is shown before the call, and both callbacks below clear it again. The
		// subscription is disposed at the matching lifecycle event, so its callbacks stop once
		// that scope ends.
		viewModel.signin(true)
			.observeOn(AndroidSchedulers.mainThread())
			.`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
			.subscribe(object : ResourceCompletableObserver() {
				override fun onComplete() {
					requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(false)
				}

				// The button is reset before the error is shown in the container and then logged.
				override fun onError(e: Throwable) {
					requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(false)
					errorHandler.showError(e, requireView().findViewById<ConstraintLayout>(R.id.container))
					errorHandler.logError(e)
				}
			})
	}
	//endregion

}
