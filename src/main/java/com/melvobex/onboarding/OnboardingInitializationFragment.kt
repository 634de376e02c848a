/*
 * Keeps the hero button in a progress state while polling the activity-shared OnboardingViewModel
 * until account setup finishes. Polling starts in onStart and is auto-disposed on the matching
 * stop, so each restart begins a fresh poll. Each interval tick is mapped to a
 * checkUserInitializationComplete Completable. The merged stream ends only when a check errors,
 * because interval never completes.
 */
package com.melvobex.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders

import com.melvobex.R
import com.melvobex.app.TicketApp
import com.melvobex.app.ViewModelFactory
import com.melvobex.error.ErrorHandler
import com.melvobex.onboarding.model.OnboardingViewModel
import com.melvobex.ui.BaseFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.ResourceCompletableObserver

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.onboarding_initialization.*

class OnboardingInitializationFragment : BaseFragment() {
    // Shared with the other onboarding fragments through the activity scope, so a completed check
    // can be seen by them.
    private lateinit var viewModel: OnboardingViewModel

    @Inject lateinit var errorHandler: ErrorHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TicketApp.get(context).component().inject(this)
        viewModel = ViewModelProviders.of(activity!!, ViewModelFactory(context!!))
                .get(OnboardingViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.onboarding_initialization, container, false)

    override fun onStart() {
        super.onStart()

        // Nothing in this fragment clears this progress state.
        heroButton.showProgress(true)

        // Poll every five seconds until the account setup is reported complete
        Observable.interval(5, 5, TimeUnit.SECONDS)
                .flatMapCompletable { viewModel.checkUserInitializationComplete() }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        object : ResourceCompletableObserver() {
                            override fun onComplete() {

                            }

                            override fun onError(t: Throwable) {
                                // The first error from any check ends the whole poll; it is
                                // logged, then shown on rootView.
                                errorHandler.logError(t)
                                errorHandler.showError(t, rootView)
                            }

                        }
                )
    }
}
