/*
 * Shows a profile screen with the user's email, name and phone, a device-verification notice, the
 * app version, and buttons that open web pages or a logout confirmation. All state comes from
 * ProfileViewModel. onResume subscribes to the user Observable and passes each value to bindUser,
 * while onViewCreated observes the device LiveData and passes it to bindDevice, which also reads
 * the secure-ticket count to choose between a warning and a neutral notice. Injection happens in
 * onActivityCreated, so errorHandler, bus and tracker are only set from that point on. Each link
 * handler catches any exception thrown while starting an activity and reports it through
 * errorHandler.
 */
package com.melvobex.profile

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders

import butterknife.OnClick

import com.squareup.otto.Bus
import com.melvobex.BuildConfig
import com.melvobex.R
import com.melvobex.api.model.Device
import com.melvobex.api.model.User
import com.melvobex.app.TicketApp
import com.melvobex.app.ViewModelFactory
import com.melvobex.error.ErrorHandler
import com.melvobex.tracking.Tracker
import com.melvobex.ui.BaseFragment
import com.melvobex.util.ViewUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.ResourceCompletableObserver

import javax.inject.Inject

class ProfileFragment : BaseFragment() {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var bus: Bus

    @Inject
    lateinit var tracker: Tracker

    private lateinit var viewModel: ProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The view model is scoped to this fragment, so a recreated fragment gets the same
        // instance, and it is assigned before onViewCreated reads it.
        viewModel = ViewModelProviders.of(this, ViewModelFactory(requireContext())).get(ProfileViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.setTitle(R.string.navigation_profile)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // bindDevice only runs while requireView() has a view to return.
        viewModel.device.observe(viewLifecycleOwner) { device -> bindDevice(device) }
    }

    /**
     * With a device, the message is the formatted code text followed by the device code at 1.5
     * times the size; without one, it is a fixed string. blockingFirst waits on the calling thread
     * until the user Observable emits its first value. Dismissing the dialog refreshes the device
     * so the notice can update.
     */
    private fun showUnverifiedDeviceDialog(device: Device?) {
        val message = if (device != null) {
            val codeText = getString(R.string.device_info_popup_code, viewModel.user.blockingFirst().label)
            SpannableStringBuilder(codeText).apply {
                // start is taken before the append, so the span covers only the code. For example,
                // a 20-character codeText and a 6-character code give a span from 20 to 26.
                val start = length
                append(device.code)
                setSpan(RelativeSizeSpan(1.5f), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            SpannableStringBuilder(getString(R.string.device_info_popup_never))
        }

        AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { viewModel.refreshDevice() }
                .show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Later calls use the injected fields: tracker in onResume and onLogoutClicked, and
        // errorHandler in the link handlers.
        TicketApp.get(context!!).component().inject(this)
        // The button is disabled while the user refresh runs. Both onComplete and onError enable
        // it again, so it does not stay disabled after the refresh ends either way.
        requireView().findViewById<Button>(R.id.logoutButton).isEnabled = false
        viewModel.refreshUser()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(object : ResourceCompletableObserver() {
                    override fun onComplete() {
                        requireView().findViewById<Button>(R.id.logoutButton).isEnabled = true
                    }

                    override fun onError(e: Throwable) {
                        requireView().findViewById<Button>(R.id.logoutButton).isEnabled = true
                    }
                })
        // SRC_IN keeps each compound drawable's shape and alpha but replaces its color with the
        // text color, so the icons match their labels.
        val color = requireView().findViewById<TextView>(R.id.nameView).currentTextColor
        val drawableFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        ViewUtils.setTextViewDrawableColor(requireView().findViewById<TextView>(R.id.nameView), drawableFilter)
        ViewUtils.setTextViewDrawableColor(requireView().findViewById<TextView>(R.id.phoneView), drawableFilter)
        val textColor = requireView().findViewById<TextView>(R.id.deviceViewWarning).currentTextColor
        val deviceWarningFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN)
        ViewUtils.setTextViewDrawableColor(requireView().findViewById<TextView>(R.id.deviceViewWarning), deviceWarningFilter)
        val textColorNeutral = requireView().findViewById<TextView>(R.id.deviceViewNeutral).currentTextColor
        val deviceNeutralFilter = PorterDuffColorFilter(textColorNeutral, PorterDuff.Mode.SRC_IN)
        ViewUtils.setTextViewDrawableColor(requireView().findViewById<TextView>(R.id.deviceViewNeutral), deviceNeutralFilter)
        requireView().findViewById<TextView>(R.id.versionView).text = BuildConfig.VERSION_NAME
    }

    override fun onResume() {
        super.onResume()
        // A subscription made in onResume is disposed by AutoDispose at the matching pause, so
        // each resume leaves exactly one active subscription to the user stream.
        viewModel.user
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { user -> bindUser(user) }
        // Refreshing on every resume lets the device LiveData emit again, which re-runs bindDevice
        // through the observer set in onViewCreated.
        viewModel.refreshDevice()
        tracker.trackEvent("profile")
    }

    private fun bindUser(user: User) {
        requireView().findViewById<TextView>(R.id.emailView).text = user.email
        requireView().findViewById<TextView>(R.id.nameView).text = user.label
        // A null or blank phone hides the row. Otherwise the row is filled and made visible again,
        // because an earlier bind may have hidden it.
        if (user.phone.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.phoneView).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.phoneView).text = user.phone
            requireView().findViewById<TextView>(R.id.phoneView).visibility = View.VISIBLE
        }
    }

    /**
     * There are three outcomes. A verified device hides both notices. An unverified or missing
     * device with at least one secure ticket shows the clickable warning. Otherwise the neutral
     * notice shows the device code, or a not-verified text when there is no device. For example,
     * device null and count 2 gives the warning.
     */
    private fun bindDevice(device: Device?) {
        if (device != null && device.isVerified()) {
            requireView().findViewById<TextView>(R.id.deviceViewWarning).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.deviceViewNeutral).visibility = View.GONE
        } else {
            // secureTicketCount blocks until the wallet emits and is recomputed on every bind.
            if (viewModel.secureTicketCount > 0) {
                requireView().findViewById<TextView>(R.id.deviceViewWarning).visibility = View.VISIBLE
                // The listener captures this device, so the dialog shows the code from the latest
                // bind.
                requireView().findViewById<TextView>(R.id.deviceViewWarning).setOnClickListener {
                    showUnverifiedDeviceDialog(device)
                }
                requireView().findViewById<TextView>(R.id.deviceViewNeutral).visibility = View.GONE
            } else {
                if (device == null) {
                    requireView().findViewById<TextView>(R.id.deviceViewNeutral).text = getString(R.string.device_info_not_verified)
                } else {
                    requireView().findViewById<TextView>(R.id.deviceViewNeutral).text = getString(R.string.device_info_code, device.code)
                }
                requireView().findViewById<TextView>(R.id.deviceViewNeutral).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.deviceViewWarning).visibility = View.GONE
            }
        }
    }

    @OnClick
    fun onSupportClicked() {
        // Failing to start the activity, for example when no app can handle the link, is logged
        // and shown in rootView instead of crashing.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_support))))
        } catch (e: Exception) {
            errorHandler.logError(e)
            errorHandler.showError(e, requireView().findViewById<LinearLayout>(R.id.rootView))
        }
    }

    @OnClick
    fun onRateClicked() {
        // Same handling as onSupportClicked, but with a fixed address instead of a string
        // resource.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.melvobex")))
        } catch (e: Exception) {
            errorHandler.logError(e)
            errorHandler.showError(e, requireView().findViewById<LinearLayout>(R.id.rootView))
        }
    }

    @OnClick
    fun onLogoutClicked() {
        // Logout and its tracking event happen only when the user confirms. Cancel does nothing.
        AlertDialog.Builder(requireContext())
                .setMessage(R.string.profile_logout_confirmation)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.profile_logout_button) { _, _ ->
                    tracker.trackEvent("logout")
                    viewModel.logout()
                }
                .show()
    }

    @OnClick
    fun onTermsClicked() {
        try {
            // Same error handling as the other link handlers.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_terms))))
        } catch (e: Exception) {
            errorHandler.logError(e)
            errorHandler.showError(e, requireView().findViewById<LinearLayout>(R.id.rootView))
        }
    }

    @OnClick
    fun onPrivacyClicked() {
        try {
            // Same error handling as the other link handlers.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_privacy))))
        } catch (e: Exception) {
            errorHandler.logError(e)
            errorHandler.showError(e, requireView().findViewById<LinearLayout>(R.id.rootView))
        }
    }

}
