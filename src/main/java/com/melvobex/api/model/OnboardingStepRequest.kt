package com.melvobex.api.model

/**
 * @property currentStep The step we just finished.
 */
data class OnboardingStepRequest(
        val currentStep: OnboardingStep
)
