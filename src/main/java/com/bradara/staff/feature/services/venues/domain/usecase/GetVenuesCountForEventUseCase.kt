/*
 * Returns how many venues an event has, taken from the response's total rather than by counting.
 * It uses the id last passed to execute(eventId), or 0L if none was passed.
 */
package com.bradara.staff.feature.services.venues.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.eventdetails.data.api.VenuesForEventServer

import io.reactivex.Single

class GetVenuesCountForEventUseCase(private val server: VenuesForEventServer) : SingleUseCase<Int> {

    private var eventId:Long = 0L

    fun execute(eventId: Long): Single<Int> {
        this.eventId = eventId
        return execute()   
    }

    override fun execute(): Single<Int> =
       server.getEventVenues(eventId).map { it.total }

}
