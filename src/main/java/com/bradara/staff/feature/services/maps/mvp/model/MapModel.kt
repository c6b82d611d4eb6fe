/*
 * Immutable view model of one map: venue, location and image URL.
 */
package com.bradara.staff.feature.services.maps.mvp.model

data class MapModel(val venueName: String,
                    val locationName: String,
                    val imageUrl: String)
