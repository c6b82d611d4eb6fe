/*
 * One person's name and venue, read from a channel's assignment entry.
 */
package com.bradara.staff.feature.services.radios.data.model

data class Assignment(
    val firstName: String,
    val lastName: String,
    val venueName: String,
)
