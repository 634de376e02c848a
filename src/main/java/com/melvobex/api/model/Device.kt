package com.melvobex.api.model

/**
 * Basic information about the device (smartphone or tablet) running the Melvobex app.
 *
 * @property code Identification code.
 * @property id Technical id of the device.
 * @property name User friendly name.
 * @property score Trust score of the device.
 */
data class Device(

    val code: String,
    val id: String,
    val name: String,
    val score: Int

) {

    /**
     * @return If the device is verified.
     */
    fun isVerified(): Boolean {
        // A score of 25 counts as verified, 24 does not.
        return score >= 25
    }

}
