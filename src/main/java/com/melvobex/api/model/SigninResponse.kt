package com.melvobex.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can be put into an Android Bundle or Intent.
 */
@Parcelize
data class SigninResponse(
    var authToken: String? = null,
    var signinType: SigninType? = null,
    var maskedPhone: String? = null
) : Parcelable
