/*
 * Keeps one shared, settable project list and maps given names to AssignedProject entries for
 * matching projects; either list being null yields null.
 */
package com.bradara.staff.feature.events.mvp.provider

import com.bradara.staff.feature.services.interests.model.AssignedProject
import com.bradara.staff.feature.services.interests.model.Project

object AllProjectsProvider {
    var projects: List<Project>?=null

    fun getAssignedProjects(assignedProjectIds: List<String>?)= assignedProjectIds?.let { assignedIds ->
        projects?.filter { project-> assignedIds.contains(project.name) }?.map { AssignedProject(it.name,it.description) }
    }
}
