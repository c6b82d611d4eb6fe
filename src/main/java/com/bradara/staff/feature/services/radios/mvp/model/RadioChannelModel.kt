/*
 * A display-ready radio channel: its label, optional venue, optional description and assignee
 * names.
 */
package com.bradara.staff.feature.services.radios.mvp.model

data class RadioChannelModel (
    val venueName: String?,
    val name: String,
    val description: String?,
    val assignments: List<String>
)
