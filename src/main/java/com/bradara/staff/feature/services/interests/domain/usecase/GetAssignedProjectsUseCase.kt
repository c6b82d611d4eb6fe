/*
 * Returns assigned projects from AllProjectsProvider when it resolves the saved preferred names.
 * Otherwise it fetches the team and division ids and then the projects for them.
 */
package com.bradara.staff.feature.services.interests.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.events.mvp.provider.AllProjectsProvider
import com.bradara.staff.feature.services.interests.api.InterestsServer
import com.bradara.staff.feature.services.interests.model.AssignedProject
import com.bradara.staff.misc.PreferencesHelper
import io.reactivex.Single

class GetAssignedProjectsUseCase(
    private val server: InterestsServer,
    private val getInterestsIdsUseCase: GetInterestsIdsUseCase,
    private val eventId: Long,
    private val preferencesHelper: PreferencesHelper
) : SingleUseCase<List<AssignedProject>> {

    /**
     * Only null falls through to the network, and a non-null list is returned as is, even when it
     * is empty.
     */
    override fun execute(): Single<List<AssignedProject>> =
        AllProjectsProvider.getAssignedProjects(preferencesHelper.getPreferredProjects())
            ?.let { Single.just(it) } ?: getInterestsIdsUseCase
            .execute(eventId)
            .flatMap { interestsIds ->
                server.getAssignedProjects(eventId, interestsIds.teamId, interestsIds.divisionId)
                    .doOnSuccess {
                        // Saved names feed the next call's provider lookup, and an empty response
                        // saves nothing.
                        it.forEach { project ->
                            preferencesHelper.savePreferredProject(project.name)
                        }
                    }
            }
}
