/*
 * Holds one geo info entry for a person at an event: country, venue and site ids with their names.
 */
package com.bradara.staff.feature.profile.data.model

data class MyGeoInfo constructor(
  val id: Long,
  val eventId: Long,
  val personId: Long,
  val stpJobPositionId: Long,
  val xgeoCountryId: Long,
  val countryName: String,
  val xgeoVenueId: Long,
  val venueName: String,
  val isDefaultVenue: Boolean,
  val siteId: Long,
  val siteName: String)
