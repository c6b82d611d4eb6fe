/*
 * Carries a user's email, optional external id and four consent and role flags, and lets Android
 * pass them between components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the six fields in the same order, with each boolean stored as an int.
 */
package com.bradara.staff.feature.termsconditions.data.model

import android.os.Parcel
import android.os.Parcelable

data class UserPrivacySettings(val email: String,
                               val externalId: String?,
                               val isTermsAccepted: Boolean,
                               val isDataSharingAccepted: Boolean,
                               val isPhotoSharingAccepted: Boolean,
                               val isInternal: Boolean) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserPrivacySettings> {
            override fun createFromParcel(parcel: Parcel): UserPrivacySettings {
                // Reads back in write order; any nonzero int is true, so a written 1 yields true
                // and 0 yields false.
                return UserPrivacySettings(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UserPrivacySettings?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 means no file descriptors are among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(externalId)
        parcel.writeInt(if (isTermsAccepted) 1 else 0)
        parcel.writeInt(if (isDataSharingAccepted) 1 else 0)
        parcel.writeInt(if (isPhotoSharingAccepted) 1 else 0)
        parcel.writeInt(if (isInternal) 1 else 0)
    }
}
