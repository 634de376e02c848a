/*
 * Names the onboarding stages, and declaration order sets each value's ordinal.
 */
package com.melvobex.onboarding.model

enum class OnboardingStatus {
    INTRO,
    EMAIL,
    EMAIL_CODE,
    INITIALIZATION,
    PHONE,
    PHONE_OPTIONAL,
    PHONE_CODE,
    PROFILE,
    RESET_PHONE,
    WELCOME,
    WELCOME_NEW_DEVICE,
    FINISHED
}
