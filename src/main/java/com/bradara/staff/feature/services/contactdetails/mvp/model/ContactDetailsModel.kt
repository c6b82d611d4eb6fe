/*
 * Holds one contact's display values; nullable fields may be absent, and a flag shows the Teams
 * button.
 */
package com.bradara.staff.feature.services.contactdetails.mvp.model

data class ContactDetailsModel(
    val name: String,
    val jobTitleName: String,
    val venueName: String?,
    val email: String?,
    val phoneNumber: String?,
    val radioChannels: String?,
    val pictureUrl: String?,
    val showTeamsButton: Boolean
)
