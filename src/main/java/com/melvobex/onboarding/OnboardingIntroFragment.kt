/*
 * Shows the onboarding intro screen. Its hero button calls startOnboarding on the view model
 * shared with the host activity. The fragment does not navigate itself; any move to the next step
 * comes from that shared view model.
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
import com.melvobex.onboarding.model.OnboardingViewModel
import com.melvobex.ui.BaseFragment

import kotlinx.android.synthetic.main.onboarding_intro.*

class OnboardingIntroFragment : BaseFragment() {
    private lateinit var viewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TicketApp.get(context).component().inject(this)
        // Activity scope makes startOnboarding reach the same instance the other onboarding
        // fragments use.
        viewModel = ViewModelProviders.of(activity!!, ViewModelFactory(context!!))
                .get(OnboardingViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.onboarding_intro, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Set here rather than in onCreate because heroButton exists only after onCreateView has
        // inflated the layout.
        heroButton.setOnClickListener { viewModel.startOnboarding() }
    }
}
