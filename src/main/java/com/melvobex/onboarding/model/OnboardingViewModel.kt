package com.melvobex.onboarding.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melvobex.api.ApiService
import com.melvobex.api.model.OnboardingStep
import com.melvobex.api.model.OnboardingStepRequest
import com.melvobex.api.model.RegisterPhoneRequest
import com.melvobex.api.model.SigninType
import com.melvobex.api.model.User
import com.melvobex.api.model.ValidatePhoneRequest
import com.melvobex.api.model.WalletResponse
import com.melvobex.cache.DiskCache
import com.melvobex.error.crash.CrashReporter
import com.melvobex.tracking.Tracker
import com.melvobex.user.UserManager
import com.melvobex.util.Formatter
import com.melvobex.wallet.WalletManager

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import org.threeten.bp.OffsetDateTime

import timber.log.Timber

/**
 * State shared by OnboardingActivity and its step fragments. The status says which step is shown;
 * the model holds what the user entered and what the backend answered so far.
 *
 * Backend answers are observed on the main thread before the status or model changes, so every
 * LiveData change happens there.
 */
class OnboardingViewModel(
    private val apiService: ApiService,
    private val userManager: UserManager,
    private val walletManager: WalletManager,
    diskCache: DiskCache,
    tracker: Tracker,
    private val formatter: Formatter,
    crashReporter: CrashReporter
) : ViewModel() {

    /**
     * Read once, when the activity first asks for this view model. Authenticating already logs the
     * user in, so a live read would let a recreated OnboardingActivity finish halfway through.
     */
    val isOnboardingNeeded: Boolean = userManager.isOnboardingNeeded()

    private val statusData = MutableLiveData(OnboardingStatus.INTRO)
    val status: LiveData<OnboardingStatus> = statusData

    private var onboardingModel = OnboardingModel()
    private val modelData = MutableLiveData(onboardingModel)

    /**
     * Sends the same model again after every change, so observers can check the step again.
     */
    val model: LiveData<OnboardingModel> = modelData

    /**
     * The phone step (PHONE or PHONE_OPTIONAL) that registered the phone now being validated.
     */
    private var phoneStatus: OnboardingStatus? = null

    /**
     * Whether the last sign-in asked to reset the phone, so a resend asks the same.
     */
    private var resetPhone = false

    var email: String?
        get() = onboardingModel.email
        set(value) {
            onboardingModel.email = value
            modelData.value = onboardingModel
        }

    var phone: String?
        get() = onboardingModel.phone
        set(value) {
            onboardingModel.phone = value
            modelData.value = onboardingModel
        }

    var firstName: String?
        get() = onboardingModel.firstName
        set(value) {
            onboardingModel.firstName = value
            modelData.value = onboardingModel
        }

    var middleName: String?
        get() = onboardingModel.middleName
        set(value) {
            onboardingModel.middleName = value
            modelData.value = onboardingModel
        }

    var lastName: String?
        get() = onboardingModel.lastName
        set(value) {
            onboardingModel.lastName = value
            modelData.value = onboardingModel
        }

    fun setTermsAccepted(accepted: Boolean) {
        onboardingModel.termsAccepted = accepted
        modelData.value = onboardingModel
    }

    /**
     * The user that authenticating emitted. Only read after that step.
     */
    val user: User
        get() = userManager.user.blockingFirst()

    /**
     * The phone the SMS code went to: the number just registered, or else the masked number that
     * sign-in returned.
     */
    val validatedPhone: String?
        get() = if (onboardingModel.registerPhoneResponse != null)
            onboardingModel.phone
        else
            onboardingModel.signinResponse?.maskedPhone

    fun startOnboarding() {
        setStatus(OnboardingStatus.EMAIL)
    }

    /**
     * Back to the intro with an empty model, so the next sign-in starts clean.
     */
    fun cancelOnboarding() {
        userManager.cancelOnboarding()
        onboardingModel = OnboardingModel()
        phoneStatus = null
        resetPhone = false
        modelData.value = onboardingModel
        setStatus(OnboardingStatus.INTRO)
    }

    /**
     * Asks the backend to send a code for the email. It answers with the way the code is sent: by
     * email, or by SMS to the phone the account already has. A reset asks for an emailed code
     * instead, whatever phone the account has. Called again without an argument to resend, with the
     * same reset choice; the newest answer is kept.
     */
    fun signin(resetPhone: Boolean = this.resetPhone): Completable =
        userManager.signin(onboardingModel.email, resetPhone)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { response ->
                this.resetPhone = resetPhone
                onboardingModel.signinResponse = response
                onboardingModel.registerPhoneResponse = null
                modelData.value = onboardingModel
                setStatus(if (response.signinType == SigninType.SMS)
                    OnboardingStatus.PHONE_CODE
                else
                    OnboardingStatus.EMAIL_CODE)
            }
            .ignoreElement()

    fun isPincodeValid(code: String): Boolean =
        code.length == PINCODE_LENGTH && code.all { it in '0'..'9' }

    fun validateEmailCode(code: String): Completable = authenticate(code)

    /**
     * The code confirms either a phone just registered, or a sign-in by SMS.
     */
    fun validatePhoneCode(code: String): Completable {
        val registerPhoneResponse = onboardingModel.registerPhoneResponse
            ?: return authenticate(code)

        val request = ValidatePhoneRequest(registerPhoneResponse.authToken!!, code)
        return apiService.validatePhone(request)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { user -> userManager.setUser(user) }
            .flatMapCompletable { nextStep(stepOf(phoneStatus)) }
    }

    fun askResetPhone() {
        setStatus(OnboardingStatus.RESET_PHONE)
    }

    /**
     * Sends the phone in E.164 form; the backend texts a code to it, which PHONE_CODE asks for.
     */
    fun registerPhone(): Completable =
        apiService.registerPhone(
                RegisterPhoneRequest(formatter.formatPhoneToE164(onboardingModel.phone)))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { response ->
                phoneStatus = statusData.value
                onboardingModel.registerPhoneResponse = response
                modelData.value = onboardingModel
                setStatus(OnboardingStatus.PHONE_CODE)
            }
            .ignoreElement()

    /**
     * Reports the step shown now as done and moves on to the step the backend names.
     */
    fun moveToNextOnboardingStep(): Completable =
        Completable.defer { nextStep(stepOf(statusData.value)) }

    /**
     * Completes without moving on while the backend is still setting up the account.
     */
    fun checkUserInitializationComplete(): Completable =
        apiService.getNextOnboardingStep(OnboardingStepRequest(OnboardingStep.INITIALIZING))
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { response ->
                if (response.nextStep == OnboardingStep.INITIALIZING)
                    Completable.complete()
                else
                    moveTo(response.nextStep)
            }

    /**
     * Saves the names and the accepted terms, with the terms text as the opt-in message.
     */
    fun updateUser(termsText: String): Completable {
        val user = this.user
        user.firstName = onboardingModel.firstName
        user.middleName = onboardingModel.middleName
        user.lastName = onboardingModel.lastName
        user.optin.message = termsText
        user.optin.ts = OffsetDateTime.now()

        return userManager.updateUser(user)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { nextStep(OnboardingStep.EDIT_PROFILE) }
    }

    fun getWallet(): Observable<WalletResponse> = walletManager.wallet

    private fun authenticate(code: String): Completable =
        userManager.authenticate(onboardingModel.signinResponse?.authToken, code)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { response -> moveTo(response.nextStep) }

    private fun nextStep(currentStep: OnboardingStep): Completable =
        apiService.getNextOnboardingStep(OnboardingStepRequest(currentStep))
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { response -> moveTo(response.nextStep) }

    /**
     * Shows the step the backend asks for. DONE logs the user in for good before finishing.
     * The step is null when the backend sent a name this app does not know.
     */
    private fun moveTo(step: OnboardingStep?): Completable = Completable.fromAction {
        val next = when (step) {
            OnboardingStep.DONE -> OnboardingStatus.FINISHED
            OnboardingStep.WELCOME -> OnboardingStatus.WELCOME
            OnboardingStep.WELCOME_NEW_DEVICE -> OnboardingStatus.WELCOME_NEW_DEVICE
            OnboardingStep.EDIT_PROFILE -> OnboardingStatus.PROFILE
            OnboardingStep.INITIALIZING -> OnboardingStatus.INITIALIZATION
            OnboardingStep.INPUT_PHONE -> OnboardingStatus.PHONE
            OnboardingStep.INPUT_PHONE_OPTIONAL -> OnboardingStatus.PHONE_OPTIONAL
            null -> throw IllegalStateException("Unknown onboarding step")
        }
        if (next == OnboardingStatus.FINISHED) {
            userManager.completeOnboarding()
        }
        setStatus(next)
    }

    /**
     * The onboarding step that a status shows.
     */
    private fun stepOf(status: OnboardingStatus?): OnboardingStep = when (status) {
        OnboardingStatus.PHONE -> OnboardingStep.INPUT_PHONE
        OnboardingStatus.PHONE_OPTIONAL -> OnboardingStep.INPUT_PHONE_OPTIONAL
        OnboardingStatus.PHONE_CODE -> stepOf(phoneStatus)
        OnboardingStatus.PROFILE -> OnboardingStep.EDIT_PROFILE
        OnboardingStatus.INITIALIZATION -> OnboardingStep.INITIALIZING
        OnboardingStatus.WELCOME -> OnboardingStep.WELCOME
        OnboardingStatus.WELCOME_NEW_DEVICE -> OnboardingStep.WELCOME_NEW_DEVICE
        else -> throw IllegalStateException("No onboarding step for status $status")
    }

    /**
     * A status equal to the current one is not sent again, so a resend keeps the step on screen.
     */
    private fun setStatus(status: OnboardingStatus) {
        if (statusData.value != status) {
            Timber.d("Onboarding status %s", status)
            statusData.value = status
        }
    }

    companion object {
        private const val PINCODE_LENGTH = 4
    }
}
