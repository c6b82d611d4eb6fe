/*
 * Immutable project name with an optional, nullable description.
 */
package com.bradara.staff.feature.services.interests.model

data class AssignedProject(
        val name: String,
        val description: String?
)
