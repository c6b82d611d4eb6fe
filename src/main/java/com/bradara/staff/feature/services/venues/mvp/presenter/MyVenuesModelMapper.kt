/*
 * Turns the list inside a ListResponse of VenueItem into MyVenueModel objects one to one, keeping
 * their order. As an RxJava Function, it can be passed to an operator such as map on a stream of
 * responses.
 */
package com.bradara.staff.feature.services.venues.mvp.presenter

import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.eventdetails.data.model.VenueItem
import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel
import io.reactivex.functions.Function

/**
 * Converte la lista di venue ricevuta nella lista di oggetti da mostrare a schermo
 */
class MyVenuesModelMapper: Function<ListResponse<VenueItem>, List<MyVenueModel>> {

    override fun apply(t: ListResponse<VenueItem>): List<MyVenueModel> {
        // The item id becomes venueId, and isSelected keeps its default of false.
        return t.result.map {
            MyVenueModel(it.id, it.eventVenueId, it.eventId, it.regionId, it.isReadOnly,
                it.isCurrent, it.countryId, it.venueName, it.venueCode, it.displayName, it.normalizeName, it.timeZoneId, it.statusVenue, it.note,
                it.dateTo)
        }
    }
}
