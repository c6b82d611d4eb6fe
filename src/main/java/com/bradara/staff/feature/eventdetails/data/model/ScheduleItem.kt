/*
 * A schedule slot for an event at a venue, made Parcelable through writeToParcel, the Parcel
 * constructor and CREATOR. The constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.bradara.staff.feature.eventdetails.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ScheduleItem(
    val eventId: Long,
    val venueId: Int,
    val siteName: String,
    val locationName: String,
    val from: Date,
    val to: Date,
    val fromDisplay: String,
    val toDisplay: String?,
    val venueName: String
) : Parcelable {
    /**
     * Each !! read throws if a null string was written in its place; only toDisplay may come back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        Date(parcel.readLong()),
        Date(parcel.readLong()),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(eventId)
        parcel.writeInt(venueId)
        parcel.writeString(siteName)
        parcel.writeString(locationName)
        // Dates are written as epoch milliseconds and rebuilt with Date(long), so from and to keep
        // their exact instants.
        parcel.writeLong(from.time)
        parcel.writeLong(to.time)
        parcel.writeString(fromDisplay)
        parcel.writeString(toDisplay)
        parcel.writeString(venueName)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleItem> {
        override fun createFromParcel(parcel: Parcel): ScheduleItem {
            return ScheduleItem(parcel)
        }

        override fun newArray(size: Int): Array<ScheduleItem?> {
            return arrayOfNulls(size)
        }
    }
}
