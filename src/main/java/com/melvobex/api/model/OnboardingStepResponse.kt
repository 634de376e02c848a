package com.melvobex.api.model

/**
 * @property nextStep The step we're going thru next.
 */
data class OnboardingStepResponse(
    val nextStep: OnboardingStep
)
