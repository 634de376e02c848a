/*
 * Carries a sign-in result across Android parcels: writeToParcel writes three strings in a fixed
 * order and Creator reads them back in that same order, so the two must change together.
 */
package com.melvobex.api.model

import android.os.Parcel
import android.os.Parcelable

data class SigninResponse(
    var authToken: String? = null,
    var signinType: SigninType? = null,
    var maskedPhone: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(authToken)
        // The constant's name, or null when there is no type.
        out.writeString(signinType?.name)
        out.writeString(maskedPhone)
    }

    class Creator : Parcelable.Creator<SigninResponse> {

        /**
         * Reads the fields in write order; a non-null type name that matches no SigninType
         * constant makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): SigninResponse {
            return SigninResponse(
                parcel.readString(),
                parcel.readString()?.let { SigninType.valueOf(it) },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SigninResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SigninResponse> = Creator()

    }

}
