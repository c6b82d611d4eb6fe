/*
 * Holds one venue record as an immutable data class in which every field except id may be null. A
 * nested factory builds a placeholder with id -1 and zero, false or empty values in all other
 * fields.
 */
package com.bradara.staff.feature.eventdetails.data.model

data class VenueItem(

    val id: Int,
    val eventVenueId: Long?,
    val eventId: Long?,
    val regionId: Long?,
    val isReadOnly: Boolean?,
    val isCurrent: Boolean?,
    val countryId: Long?,
                    
    val venueName: String?,
    val venueCode: String?,
    val displayName: String?,
    val normalizeName: String?,
    val timeZoneId: String?,
    val statusVenue: Int?,
    val note: String?,
    val dateTo: String?
) {
    object Dummy {
        /**
         * Returns a new instance on each call, so no two callers share one placeholder object.
         */
        fun createDummyItem(): VenueItem {
            return VenueItem(
                id = -1,
                eventVenueId= 0,
                eventId = 0,
                regionId = 0,
                isReadOnly = false,
                isCurrent = false,
                countryId = 0,
                venueName= "",
                venueCode = "",
                displayName = "",
                normalizeName = "",
                timeZoneId ="",
                statusVenue= 0,
                note ="",
                dateTo = ""
            )
        }
    }
}
