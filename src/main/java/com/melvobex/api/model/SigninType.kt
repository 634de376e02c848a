/*
 * Sign-in channels; Gson maps the JSON values "email" and "sms" to these constants.
 */
package com.melvobex.api.model

import com.google.gson.annotations.SerializedName

enum class SigninType {
    @SerializedName("email")
    EMAIL,
    @SerializedName("sms")
    SMS
}
