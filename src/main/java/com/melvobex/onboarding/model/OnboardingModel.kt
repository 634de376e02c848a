/*
 * Holds what a user enters during onboarding, along with the sign-in and phone-registration
 * responses. It checks whether each step's input is usable and stores the object in an Android
 * Parcel. writeToParcel and Creator.createFromParcel must handle fields in the same order,
 * including the int flags before the two nested responses. The platform rebuilds the object
 * through the CREATOR field.
 */
package com.melvobex.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Patterns
import com.melvobex.api.model.RegisterPhoneResponse
import com.melvobex.api.model.SigninResponse
import com.melvobex.util.Formatter

data class OnboardingModel(
    var email: String? = null,
    var signinResponse: SigninResponse? = null,
    var phone: String? = null,
    var registerPhoneResponse: RegisterPhoneResponse? = null,
    var firstName: String? = null,
    var middleName: String? = null,
    var lastName: String? = null,
    var termsAccepted: Boolean = false
) : Parcelable {

    /**
     * A null or blank email fails before the pattern check, so the matcher only ever sees a
     * non-null value.
     */
    fun isEmailStepComplete(): Boolean = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isUserStepComplete(): Boolean =
        termsAccepted && !firstName.isNullOrBlank() && !lastName.isNullOrBlank()

    /**
     * The step is complete only when the formatter returns a non-null E.164 form of the number.
     */
    fun isPhoneStepComplete(formatter: Formatter): Boolean =
        !phone.isNullOrBlank() && phone?.let { formatter.formatPhoneToE164(it) } != null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        // Nullable parcelables are preceded by a presence flag
        if (signinResponse == null) out.writeInt(0)
        else { out.writeInt(1); signinResponse?.writeToParcel(out, flags) }
        out.writeString(phone)
        if (registerPhoneResponse == null) out.writeInt(0)
        else { out.writeInt(1); registerPhoneResponse?.writeToParcel(out, flags) }
        out.writeString(firstName)
        out.writeString(middleName)
        out.writeString(lastName)
        // The boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (termsAccepted) 1 else 0)
    }

    class Creator : Parcelable.Creator<OnboardingModel> {
        /**
         * Fields are read in constructor order, which must match writeToParcel; any mismatch
         * shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): OnboardingModel = OnboardingModel(
            parcel.readString(),
            if(parcel.readInt()==0) null else SigninResponse.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if(parcel.readInt()==0) null else RegisterPhoneResponse.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<OnboardingModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OnboardingModel> = Creator()
    }
}
