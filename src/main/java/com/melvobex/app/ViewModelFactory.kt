/*
 * Builds the app's view models for a ViewModelProvider, choosing a constructor by comparing the
 * requested class and passing in dependencies that the app component injects into this factory's
 * fields. Injection runs in the constructor, so every field is set before create can be called.
 * Any class other than the three handled ones makes create throw IllegalStateException.
 */
package com.melvobex.app

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvobex.api.ApiService
import com.melvobex.cache.DiskCache
import com.melvobex.device.DeviceRepo
import com.melvobex.error.crash.CrashReporter
import com.melvobex.onboarding.model.OnboardingViewModel
import com.melvobex.profile.ProfileViewModel
import com.melvobex.tracking.Tracker
import com.melvobex.user.UserManager
import com.melvobex.util.Formatter
import com.melvobex.wallet.WalletManager
import com.melvobex.wallet.ui.WalletDetailTicketsViewModel

import javax.inject.Inject

class ViewModelFactory(context: Context) : ViewModelProvider.Factory {

    init {
        // Must run before create, since reading a lateinit field that was never injected throws.
        TicketApp.get(context).component().inject(this)
    }

    @Inject lateinit var diskCache: DiskCache
    @Inject lateinit var userManager: UserManager
    @Inject lateinit var walletManager: WalletManager
    @Inject lateinit var deviceRepo: DeviceRepo
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var crashReporter: CrashReporter
    @Inject lateinit var tracker: Tracker
    @Inject lateinit var formatter: Formatter

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {

        val viewModel: ViewModel
        if (modelClass == OnboardingViewModel::class.java) {
            viewModel = OnboardingViewModel(
                apiService,
                userManager,
                walletManager,
                diskCache,
                tracker,
                formatter,
                crashReporter
            )
        } else if (modelClass == ProfileViewModel::class.java) {
            viewModel = ProfileViewModel(
                userManager,
                deviceRepo,
                walletManager
            )
        } else if (modelClass == WalletDetailTicketsViewModel::class.java) {
            viewModel = WalletDetailTicketsViewModel(
                userManager,
                deviceRepo
            )
        } else {
            throw IllegalStateException()
        }

        // The unchecked cast holds because each branch builds an instance of exactly the class it
        // compared against.
        @Suppress("UNCHECKED_CAST")
        return viewModel as (T)
    }
}
