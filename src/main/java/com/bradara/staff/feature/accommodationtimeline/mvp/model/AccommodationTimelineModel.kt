/*
 * Hotel-stay record for the accommodation timeline, made Parcelable so it can be written to and
 * restored from a Parcel. writeToParcel writes the twelve fields in declaration order. The Parcel
 * constructor, called through CREATOR, reads them back in the same order, so the two must stay
 * aligned. Dummy holds a placeholder factory and three integer constants.
 */
package com.bradara.staff.feature.accommodationtimeline.mvp.model

import android.os.Parcel
import android.os.Parcelable

class AccommodationTimelineModel(
        val hotelEventId: Int,
        val hotelName: String,
        val roomType: String,
        val checkInDate: Long,
        val checkOutDate: Long,
        val validationStatusName: String,
        val email: String,
        val telephone: String,
        val address: String,
        val postalCode: String,
        val city: String,
        val countryName: String
) : Parcelable {
    /**
     * Each readString() result is asserted non-null, so a parcel carrying a null string throws
     * NullPointerException. A new field needs its read inserted here at the same position as its
     * write.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(hotelEventId)
        writeString(hotelName)
        writeString(roomType)
        writeLong(checkInDate)
        writeLong(checkOutDate)
        writeString(validationStatusName)
        writeString(email)
        writeString(telephone)
        writeString(address)
        writeString(postalCode)
        writeString(city)
        writeString(countryName)
    }

    object Dummy {
        /**
         * The placeholder has hotelEventId -1, zero dates and empty strings everywhere else.
         */
        fun createDummyItem() = AccommodationTimelineModel(-1, "", "", 0L, 0L, "", "", "", "", "", "", "")

        const val NONE = 10
        const val ACCREDITATION = 20
        const val UNIFORM = 30
    }

    companion object CREATOR : Parcelable.Creator<AccommodationTimelineModel> {
        override fun createFromParcel(parcel: Parcel): AccommodationTimelineModel = AccommodationTimelineModel(parcel)
        override fun newArray(size: Int): Array<AccommodationTimelineModel?> = arrayOfNulls(size)
    }
}
