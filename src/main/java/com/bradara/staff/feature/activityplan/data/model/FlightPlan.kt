/*
 * Wraps a flight plan id with a hand-written Parcelable. writeToParcel stores the id as one int,
 * and the Parcel constructor reads it back in the same order.
 */
package com.bradara.staff.feature.activityplan.data.model

import android.os.Parcel
import android.os.Parcelable

class FlightPlan(
    val id: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    object Dummy {
        const val NONE = 10
        const val ACCREDITATION = 20
        const val UNIFORM = 30

        fun createDummyItem(): FlightPlan = FlightPlan(
            id = -1
        )
    }

    /**
     * Android finds the Creator through the static CREATOR field that this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<FlightPlan> {
        override fun createFromParcel(parcel: Parcel): FlightPlan {
            return FlightPlan(parcel)
        }

        override fun newArray(size: Int): Array<FlightPlan?> {
            return arrayOfNulls(size)
        }
    }
}
