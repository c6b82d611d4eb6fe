/*
 * Data class pairing a user's email and name, either of which may be null.
 */
package com.bradara.staff.feature.events.data.model

data class User (
    val email: String?,
    val name: String?
)
