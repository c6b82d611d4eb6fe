/*
 * Contact record from the contact list, made Parcelable so it can be passed between Android
 * components.
 */
package com.bradara.staff.feature.services.contacts.data.model

import android.os.Parcel
import android.os.Parcelable

data class ContactItem(
        val firstName: String,
        val lastName: String,
        val jobTitleName: String,
        val venueName: String?,
        val email: String?,
        val phoneNumber: String?,
        val radioChannels: String?,
        val pictureUrl: String?,
        val isInternal: Boolean) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, and the !! throws if any of
     * the first three strings comes back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() == 1) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(jobTitleName)
        parcel.writeString(venueName)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(radioChannels)
        parcel.writeString(pictureUrl)
        // The boolean is stored as 1 or 0 because the parcel constructor reads it back by
        // comparing with 1.
        parcel.writeInt(if (isInternal) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the name CREATOR, and newArray returns an all-null array
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ContactItem> {
        override fun createFromParcel(parcel: Parcel): ContactItem {
            return ContactItem(parcel)
        }

        override fun newArray(size: Int): Array<ContactItem?> {
            return arrayOfNulls(size)
        }
    }
}
