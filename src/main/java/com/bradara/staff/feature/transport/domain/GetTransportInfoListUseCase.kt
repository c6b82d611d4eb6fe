/*
 * Wraps the event details server's transport request as a use case that yields travel legs and
 * transfers together in one Single.
 */
package com.bradara.staff.feature.transport.domain

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.eventdetails.data.api.EventDetailsServer
import com.bradara.staff.feature.transport.mvp.models.Transfer
import com.bradara.staff.feature.transport.mvp.models.Travel
import io.reactivex.Single

class GetTransportInfoListUseCase(private val server: EventDetailsServer) : SingleUseCase<Pair<List<Travel>, List<Transfer>>> {

    /**
     * Returns the server's Single unchanged, so its errors and threading come from the server
     * call.
     */
    override fun execute(): Single<Pair<List<Travel>, List<Transfer>>> = server.getTransportInfoList()
}
