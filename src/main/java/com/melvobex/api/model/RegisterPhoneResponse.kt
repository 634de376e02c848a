/*
 * Holds the optional auth token returned by phone registration and makes it Parcelable. The single
 * nullable string is written and read back by the Creator exposed through CREATOR.
 */
package com.melvobex.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @property authToken See documentation.
 */
data class RegisterPhoneResponse(

    var authToken: String? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(authToken)
    }

    class Creator : Parcelable.Creator<RegisterPhoneResponse> {

        override fun createFromParcel(parcel: Parcel): RegisterPhoneResponse {
            // readString returns null when null was written, so an absent authToken survives the
            // round trip unchanged.
            return RegisterPhoneResponse(parcel.readString())
        }

        override fun newArray(size: Int): Array<RegisterPhoneResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object{

        @JvmField
        val CREATOR: Parcelable.Creator<RegisterPhoneResponse> = Creator()

    }

}
