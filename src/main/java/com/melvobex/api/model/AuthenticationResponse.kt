package com.melvobex.api.model

/**
 * User, device and onboarding state.
 *
 * @property nextStep What we can do to continue the authentication process.
 * @property token The authentication token.
 * @property user Basic information about the user.
 * @property device Basic information about the device we are on.
 */
data class AuthenticationResponse(

    val nextStep: OnboardingStep,
    val token: String,

    var user: User,
    var device: Device

)
