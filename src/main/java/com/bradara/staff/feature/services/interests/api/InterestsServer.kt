/*
 * Wraps the two staffing-plan endpoints, and each response is converted by its own parser.
 * GetAssignedProjectsUseCase calls them in order, because getAssignedProjects needs the team and
 * division ids that getTeamAndDivisionId returns.
 */
package com.bradara.staff.feature.services.interests.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.feature.services.interests.model.AssignedProject
import com.bradara.staff.feature.services.interests.model.InterestsIds
import com.bradara.staff.feature.services.interests.parser.AssignedProjectsParser
import com.bradara.staff.feature.services.interests.parser.InterestsIdParser
import io.reactivex.Single
import okhttp3.OkHttpClient

class InterestsServer(private val baseUrl: String, okHttpClient: OkHttpClient) :
    AbstractServer<InterestsApi>(okHttpClient, InterestsApi::class.java) {

    override fun getBaseUrl() = baseUrl

    /**
     * Called through GetInterestsIdsUseCase, which supplies the eventId it last received.
     */
    fun getTeamAndDivisionId(eventId: Long): Single<InterestsIds> =
        api.getTeamAndDivisionId(eventId).parse(InterestsIdParser::class.java)

    fun getAssignedProjects(eventId: Long, teamId: Int, divisionId: Int): Single<List<AssignedProject>> =
        api.getAssignedProjects(eventId, teamId, divisionId).parse(AssignedProjectsParser::class.java)
}
