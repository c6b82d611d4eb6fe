/*
 * Fetches the event venues and emits the first one in the result list.
 */
package com.bradara.staff.feature.eventdetails.domain

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.eventdetails.data.api.EventVenuesServer
import com.bradara.staff.feature.eventdetails.data.model.VenueItem
import io.reactivex.Single

class GetUniformVenueIdUseCase(private val server: EventVenuesServer) : SingleUseCase<VenueItem> {
    override fun execute(): Single<VenueItem> {
        return server.getEventVenues()
            .flatMap { response ->
                val venue = response.result.firstOrNull()
                // An empty list yields a dummy VenueItem instead of an error, the same fallback
                // GetAccreditationVenueIdUseCase uses.
                venue?.let { Single.just(it) } ?: Single.just(VenueItem.Dummy.createDummyItem())
            }
    }
}
