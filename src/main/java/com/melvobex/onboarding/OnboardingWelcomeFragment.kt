/*
 * Shows the onboarding welcome screen, reveals its result text when the wallet stream reports
 * entries, and advances onboarding when the hero button is pressed. onCreate injects the error
 * handler and gets the OnboardingViewModel scoped to the host activity, so other fragments of that
 * activity that ask the same way get the same instance. onStart subscribes to the wallet stream,
 * and each click subscribes to the step change. Both deliver on the main thread, and AutoDispose
 * disposes each one at the lifecycle event that matches the one it began in. Errors are logged,
 * and a failed step change is also shown to the user.
 */
package com.melvobex.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders

import com.melvobex.R
import com.melvobex.api.model.WalletResponse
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
import io.reactivex.observers.ResourceObserver

import javax.inject.Inject

class OnboardingWelcomeFragment : BaseFragment() {

    /**
     * Filled by the inject call in onCreate, which must run before any observer below can report
     * an error.
     */
    @Inject
    lateinit var errorHandler: ErrorHandler

    private lateinit var viewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TicketApp.get(context).component().inject(this)
        // The activity, not this fragment, owns the model, so the model outlives this fragment and
        // is shared with the activity's other fragments that request it.
        viewModel = ViewModelProviders.of(activity!!, ViewModelFactory(context!!))[OnboardingViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding_welcome, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<HeroButton>(R.id.heroButton).setOnClickListener {
            onHeroClicked()
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribed in onStart, so AutoDispose ends it at onStop, and each new start subscribes
        // again.
        viewModel.getWallet()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<WalletResponse>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(object : ResourceObserver<WalletResponse>() {
                    override fun onNext(walletResponse: WalletResponse) {
                        bindWalletResponse(walletResponse)
                    }

                    override fun onError(e: Throwable) {
                        errorHandler.logError(e)
                    }

                    override fun onComplete() {

                    }
                })
    }

    private fun bindWalletResponse(response: WalletResponse) {
        requireView().findViewById<TextView>(R.id.textView).text = getString(R.string.onboarding_result_text,
                getString(R.string.navigation_wallet))
        // INVISIBLE keeps the text's space in the layout. For example, size 0 hides the text and
        // size 3 shows it. The text itself is the same whatever the response holds.
        requireView().findViewById<TextView>(R.id.textView).visibility = if (response.size() > 0) View.VISIBLE else View.INVISIBLE
    }

    private fun onHeroClicked() {
        // The progress indicator stays on after success, because onComplete below is empty. Only
        // onError turns it off.
        requireView().findViewById<HeroButton>(R.id.heroButton).showProgress(true)
        viewModel.moveToNextOnboardingStep()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(object : DisposableCompletableObserver() {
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
