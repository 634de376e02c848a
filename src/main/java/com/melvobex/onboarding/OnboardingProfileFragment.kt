/*
 * Collects the user's first, middle and last names and their terms acceptance during onboarding,
 * and submits them through an OnboardingViewModel shared with the host activity. onActivityCreated
 * fills the inputs from viewModel.user and shows the middle-name field only when the user uses
 * one. It also enables the hero button whenever the observed model reports the user step complete.
 * onResume binds text and checkbox changes back into the view model. onHeroButtonClicked submits
 * through updateUser, showing progress and reporting failures through the injected ErrorHandler.
 */
package com.melvobex.onboarding

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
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

class OnboardingProfileFragment : BaseFragment() {

	/**
	 * Fetched from the activity's ViewModelProviders scope, so it is the same instance any
	 * fragment of this activity gets, and entered values outlive this fragment.
	 */
	private lateinit var viewModel: OnboardingViewModel


	@Inject
	lateinit var errorHandler: ErrorHandler


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection runs before anything else in onCreate, so the lateinit errorHandler is set
		// before any click can reach onHeroButtonClicked.
		TicketApp.get(context).component().inject(this)

		viewModel = ViewModelProviders.of(activity!!, ViewModelFactory(context!!)).get(OnboardingViewModel::class.java)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
		= inflater.inflate(R.layout.onboarding_user, container, false)

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		val user = viewModel.user

		// Hint animation is turned off while the names are filled in, so the floating hints jump
		// straight to their raised position instead of animating; it is turned back on right
		// after.
		setHintAnimationEnabled(false)
		// The view model gets an empty string when a name is null, while setText gets the raw
		// value, which may be null.
		viewModel.firstName = user.firstName ?: ""
		requireView().findViewById<TextInputEditText>(R.id.firstNameInput).setText(user.firstName)
		viewModel.middleName = user.middleName ?: ""
		requireView().findViewById<TextInputEditText>(R.id.middleNameInput).setText(user.middleName)
		viewModel.lastName = user.lastName ?: ""
		requireView().findViewById<TextInputEditText>(R.id.lastNameInput).setText(user.lastName)
		setHintAnimationEnabled(true)

		// Hiding uses GONE, so the layout takes no space, but the middle-name input is still bound
		// to the view model in onResume.
		requireView().findViewById<TextInputLayout>(R.id.middleNameInputLayout).visibility = if (user.isMiddleNameUsed) View.VISIBLE else View.GONE

		// The terms URL is substituted into the HTML string resource, and LinkMovementMethod on
		// the next line makes the resulting link tappable.
		requireView().findViewById<TextView>(R.id.termsLabel).text = Html.fromHtml(getString(R.string.onboarding_terms, getString(R.string.url_terms)))
		requireView().findViewById<TextView>(R.id.termsLabel).movementMethod = LinkMovementMethod.getInstance()

		// Bound to viewLifecycleOwner, so the observer goes away with the view; every model
		// emission re-evaluates isUserStepComplete and enables the button only while it returns
		// true.
		viewModel.model.observe(viewLifecycleOwner, Observer{
			requireView().findViewById<HeroButton>(R.id.heroButton).isEnabled = it.isUserStepComplete()
		})
		requireView().findViewById<HeroButton>(R.id.heroButton).setOnClickListener{
			onHeroButtonClicked()
		}
	}

	private fun setHintAnimationEnabled(enabled: Boolean) {
		requireView().findViewById<TextInputLayout>(R.id.firstNameInputLayout).isHintAnimationEnabled = enabled
		requireView().findViewById<TextInputLayout>(R.id.middleNameInputLayout).isHintAnimationEnabled = enabled
		requireView().findViewById<TextInputLayout>(R.id.lastNameInputLayout).isHintAnimationEnabled = enabled
	}

	override fun onResume() {
		super.onResume()

		// textChanges emits the current text on subscribe, so the prefilled value reaches the view
		// model at once. AutoDispose ends each subscription at the matching onPause, so
		// subscribing again on every resume does not stack observers.
		RxTextView.textChanges(requireView().findViewById(R.id.firstNameInput))
			.observeOn(AndroidSchedulers.mainThread())
			.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
			.subscribe {
				viewModel.firstName = it.toString()
			}
		RxTextView.textChanges(requireView().findViewById(R.id.middleNameInput))
			.observeOn(AndroidSchedulers.mainThread())
			.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
			.subscribe {
				viewModel.middleName = it.toString()
			}
		RxTextView.textChanges(requireView().findViewById(R.id.lastNameInput))
			.observeOn(AndroidSchedulers.mainThread())
			.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
			.subscribe {
				viewModel.lastName = it.toString()
			}

		// checkedChanges likewise emits the current checked state on subscribe, so
		// setTermsAccepted runs at once on each resume.
		RxCompoundButton.checkedChanges(requireView().findViewById(R.id.termsCheckbox))
			.observeOn(AndroidSchedulers.mainThread())
			.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
			.subscribe { checked ->
				viewModel.setTermsAccepted(checked)
			}
	}


	//region Actions
	fun onHeroButtonClicked() {
		requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(true)
		// The checkbox's visible label text, not its checked state, is passed to updateUser. The
		// subscription is disposed at the lifecycle event matching the state at click time
		// (onPause when clicked while resumed).
		viewModel.updateUser(requireView().findViewById<CheckBox>(R.id.termsCheckbox).text.toString())
			.observeOn(AndroidSchedulers.mainThread())
			.`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
			.subscribe(object: DisposableCompletableObserver() {
				override fun onComplete() {}
				// Progress is cleared first so the button can be tried again; the error is then
				// logged and shown inside rootView.
				override fun onError(e: Throwable) {
					requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(false)
					errorHandler.logError(e)
					errorHandler.showError(e, requireView().findViewById<LinearLayout>(R.id.rootView))
				}
			})
	}
	//endregion

}
