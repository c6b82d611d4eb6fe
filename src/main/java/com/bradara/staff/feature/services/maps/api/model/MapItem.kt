/*
 * Holds a venue name, location name and image URI, all strings.
 */
package com.bradara.staff.feature.services.maps.api.model

data class MapItem(
    val venueName: String,
    val locationName: String,
    val imageUri: String
)
