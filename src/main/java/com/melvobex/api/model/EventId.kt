/*
 * Pairs a venue id with an event id so both can travel together through Android Parcels.
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.melvobex.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Event identifier.
 *
 * @property venueId See documentation.
 * @property eventId See documentation.
 */
data class EventId(

    val venueId: Int,
    val eventId: Int

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(venueId)
        out.writeInt(eventId)
    }

    class Creator : Parcelable.Creator<EventId> {

        override fun createFromParcel(parcel: Parcel): EventId {
            // Arguments are evaluated left to right, so the first readInt yields venueId and the
            // second eventId, mirroring the writes.
            return EventId(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<EventId?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EventId> = Creator()

    }

}
