/*
 * Holds one activity plan entry: times as Long values with display strings beside them, location
 * and address lines, and retrieval flags. @Parcelize generates the Parcelable code so an item can
 * be written to a Parcel.
 */
package com.bradara.staff.feature.activityplan.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * venueId, canBeRetrieved and isRetrieved are var, so they can change after construction. All
 * other properties stay fixed.
 */
@Parcelize
class ActivityPlanItem(
    val eventId: Long,

    var venueId: Int,

    val venueName: String,

    val activityDate: Long?,

    val startTime: Long,

    val endTime: Long?,

    val startTimeDisplay: String,

    val endTimeDisplay: String?,

    val description: String,

    val locationName: String?,

    val locationNameForCall: String?,

    val address1: String?,

    val address2: String?,

    val address3: String?,

    val leader: String?,

    var canBeRetrieved: Boolean,

    var isRetrieved: Boolean,

    val activityType: Int = 10,

    val siteName: String? = null,

    val projectName: String? = null,

    val involvedProjects: List<String>? = null

) : Parcelable {
    /**
     * Dummy gives the activityType codes, and the constructor default of 10 equals NONE.
     * createDummyItem builds a placeholder with eventId -1, zero times, empty strings and both
     * retrieval flags false.
     */
    object Dummy {
        const val NONE = 10
        const val ACCREDITATION = 20
        const val UNIFORM = 30

        fun createDummyItem(): ActivityPlanItem = ActivityPlanItem(
            eventId = -1,
            venueId = 0,
            venueName = "",
            activityDate = 0,
            endTime = 0,
            startTime = 0,
            endTimeDisplay = "",
            startTimeDisplay = "",
            address1 = "",
            address2 = "",
            address3 = "",
            locationName = "",
            locationNameForCall = "",
            leader = null,
            description = "",
            canBeRetrieved = false,
            isRetrieved = false,
            activityType = NONE,
            siteName = "",
            projectName = null,
            involvedProjects = null
        )
    }
}
