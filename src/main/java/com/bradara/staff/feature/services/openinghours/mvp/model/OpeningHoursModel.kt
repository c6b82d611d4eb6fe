/*
 * Parcelable form of an opening-hours entry, so it can be passed in a Bundle. The parcel
 * constructor must read the fields in the same order that writeToParcel writes them: three address
 * strings, then the schedule list.
 */
package com.bradara.staff.feature.services.openinghours.mvp.model

import android.os.Parcel
import android.os.Parcelable
import com.bradara.staff.feature.eventdetails.data.model.ScheduleItem

data class OpeningHoursModel(
        val address1: String,
        val address2: String,
        val address3: String,
        val schedules: List<ScheduleItem>
) : Parcelable {
    /**
     * A null address string in the parcel makes the !! throw. writeToParcel only writes non-null
     * addresses.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            mutableListOf<ScheduleItem>().apply {
                // The list is read with ScheduleItem's class loader, so its elements can be
                // recreated.
                parcel.readList(this, ScheduleItem::class.java.classLoader)
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(address3)
        parcel.writeList(schedules)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<OpeningHoursModel> {
        override fun createFromParcel(parcel: Parcel): OpeningHoursModel {
            return OpeningHoursModel(parcel)
        }

        override fun newArray(size: Int): Array<OpeningHoursModel?> {
            return arrayOfNulls(size)
        }
    }
}
