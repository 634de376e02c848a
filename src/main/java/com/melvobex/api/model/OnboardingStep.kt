package com.melvobex.api.model

import com.google.gson.annotations.SerializedName

/**
 * Steps of onboarding, authentication and phone registration.
 * The authenticate endpoint always returns which step we should go thru next.
 */
enum class OnboardingStep {

    /**
     * Gson maps these wire names to the constants; an unrecognised name deserializes to null
     * rather than failing.
     */
    @SerializedName("done")
    DONE,

    @SerializedName("welcome")
    WELCOME,

    @SerializedName("welcomenewdevice")
    WELCOME_NEW_DEVICE,

    @SerializedName("editprofile")
    EDIT_PROFILE,

    @SerializedName("initializing")
    INITIALIZING,

    @SerializedName("inputphone")
    INPUT_PHONE,

    @SerializedName("inputphoneoptional")
    INPUT_PHONE_OPTIONAL

}
