/*
 * Project identified by name, with optional description and integration id.
 */
package com.bradara.staff.feature.services.interests.model

data class Project(
        val name: String,
        val description: String?,
        val integrationId: String
)
