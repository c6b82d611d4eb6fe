/*
 * Display data for one contact row, with only a flag for the phone number.
 */
package com.bradara.staff.feature.services.contacts.mvp.model

data class ContactModel(
    val pictureUrl: String?,
    val position: String?,
    val name: String,
    val hasPhoneNumber: Boolean)
