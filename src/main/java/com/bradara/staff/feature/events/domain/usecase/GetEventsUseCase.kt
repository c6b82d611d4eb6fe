/*
 * Exposes the events server's getPersonEvents call as a SingleUseCase of a list response of event
 * items, adding no logic.
 */
package com.bradara.staff.feature.events.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.events.data.api.EventsServer
import com.bradara.staff.feature.events.data.model.EventItem

class GetEventsUseCase(private val server: EventsServer) : SingleUseCase<ListResponse<EventItem>> {
    override fun execute() = server.getPersonEvents()
}
