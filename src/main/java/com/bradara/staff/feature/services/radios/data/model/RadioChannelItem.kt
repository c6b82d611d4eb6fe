/*
 * One radio channel of an event, with its number, venue and assignments.
 */
package com.bradara.staff.feature.services.radios.data.model

data class RadioChannelItem(
    val id: Long,
    val name: String,
    val channel: Int,
    val venueName: String,
    val assignments: List<Assignment>,
)
