package com.bradara.staff.feature.services.venues.mvp.model

/**
 * Rappresentazione dell'oggetto mostrato all'utente
 */
data class MyVenueModel(
    val venueId: Int,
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
    val dateTo: String?,
    var isSelected: Boolean = false
)
