/*
 * Fetches the event venues and emits the first one, treating an empty result list as a failure.
 */
package com.bradara.staff.feature.eventdetails.domain

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.eventdetails.data.api.EventVenuesServer
import com.bradara.staff.feature.eventdetails.data.model.VenueItem
import io.reactivex.Single

class GetEventVenueIdUseCase(private val server: EventVenuesServer) : SingleUseCase<VenueItem> {
    override fun execute(): Single<VenueItem> {
        return server.getEventVenues()
            .flatMap { response ->
                val venue = response.result.firstOrNull()
                // Unlike the accreditation and uniform use cases, an empty list signals
                // NoVenueException through onError rather than substituting a dummy item.
                venue?.let { Single.just(it) } ?: Single.error(NoVenueException())
            }
    }
}
