/*
 * Passes the event details request straight to EventDetailsServer with no mapping or error
 * handling, so whatever the server Single emits or fails with reaches the subscriber unchanged.
 */
package com.bradara.staff.feature.eventdetails.domain

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.eventdetails.data.api.EventDetailsServer
import com.bradara.staff.feature.events.data.model.EventInfoDetails
import io.reactivex.Single

class GetEventDetailsUseCase(private val server: EventDetailsServer) : SingleUseCase<EventInfoDetails> {
    override fun execute(): Single<EventInfoDetails> {
        return server.getEventDetails()
    }
}
