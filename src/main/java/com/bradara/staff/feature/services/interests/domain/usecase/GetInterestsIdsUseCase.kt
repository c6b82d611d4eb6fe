/*
 * Fetches the team and division ids for an event through InterestsServer.
 */
package com.bradara.staff.feature.services.interests.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.services.interests.api.InterestsServer
import com.bradara.staff.feature.services.interests.model.InterestsIds
import io.reactivex.Single

class GetInterestsIdsUseCase(private val server: InterestsServer) : SingleUseCase<InterestsIds> {

    private var eventId = -1L

    /**
     * Stores eventId before delegating. The no-argument execute uses the last stored value, which
     * is -1 until this runs.
     */
    fun execute(eventId: Long): Single<InterestsIds> {
        this.eventId = eventId
        return execute()
    }

    override fun execute(): Single<InterestsIds> = server.getTeamAndDivisionId(eventId)
}
