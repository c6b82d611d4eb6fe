/*
 * Fetches the event venues and emits the first one in the result list.
 */
package com.bradara.staff.feature.eventdetails.domain

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.eventdetails.data.api.EventVenuesServer
import com.bradara.staff.feature.eventdetails.data.model.VenueItem
import io.reactivex.Single

class GetAccreditationVenueIdUseCase(private val server: EventVenuesServer) : SingleUseCase<VenueItem> {
    override fun execute(): Single<VenueItem> {
        return server.getEventVenues()
            .flatMap { response ->
                val venue = response.result.firstOrNull()
                // An empty list yields a dummy VenueItem instead of an error, so subscribers
                // always get a value unless the server call itself fails.
                venue?.let { Single.just(it) } ?: Single.just(VenueItem.Dummy.createDummyItem())
            }
    }
}
