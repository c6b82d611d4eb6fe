/*
 * Serves the project list from the shared AllProjectsProvider cache and fills that cache from
 * InterestsActivityPlanServer on a miss.
 */
package com.bradara.staff.feature.services.interests.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.events.mvp.provider.AllProjectsProvider
import com.bradara.staff.feature.services.interests.api.InterestsActivityPlanServer
import com.bradara.staff.feature.services.interests.model.Project
import io.reactivex.Single

class GetAllProjectsUseCase(private val server: InterestsActivityPlanServer) :
    SingleUseCase<List<Project>> {

    // Cached projects are reused only when non-empty; otherwise they are fetched, sorted by name and cached
    override fun execute(): Single<List<Project>> {
        // A null or empty cache both count as a miss. If the server returns no projects, the empty
        // list is cached and every later call fetches again.
        val list = AllProjectsProvider.projects
        return if (!list.isNullOrEmpty()) Single.just(list) else server.getAllProjects()
            .map { it.sortedBy { project -> project.name } }
            .doOnSuccess { AllProjectsProvider.projects = it }
    }
}
