/*
 * An immutable record of one location: venue and location names, an id, optional map, Wi-Fi and
 * address fields, and its schedule entries.
 */
package com.bradara.staff.feature.eventdetails.data.model

data class LocationItem(
    val venueName: String,
    val locationName: String,
    val mapImageUrl: String?,
    val eventLocationId: Int,
    val wifiCode: String?,
    val wifiPassword: String?,
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val schedules: List<ScheduleItem>,
    val siteName: String?
)
