/*
 * Loads an event's venues and decides which are selected. Venues come from VenuesForEventServer,
 * are mapped to MyVenueModel and are paired with the person's geo infos for the same event.
 * Selection is set from the geo infos, then overridden by choices saved in PreferencesHelper, and
 * the same mutated list is emitted. The event id lives in a field, so the no-argument execute asks
 * for 0L unless execute(eventId) ran first.
 */
package com.bradara.staff.feature.services.venues.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.eventdetails.data.api.VenuesForEventServer
import com.bradara.staff.feature.profile.data.api.FindMyGeoInfosServer
import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel
import com.bradara.staff.feature.services.venues.mvp.presenter.MyVenuesModelMapper
import com.bradara.staff.misc.PreferencesHelper

import io.reactivex.Single

class GetEventVenuesWithUserSelectionUseCase(private val server: VenuesForEventServer,
    private val findMyGeoInfosServer: FindMyGeoInfosServer,
    private val preferencesHelper: PreferencesHelper) : SingleUseCase<List<MyVenueModel>> {

    private var eventId:Long = 0L

    fun execute(eventId:Long): Single<List<MyVenueModel>> {
        this.eventId = eventId
        return  execute()
    }

    /**
     * The venues request takes eventId at once, but the geo info request reads the field again
     * when the venues arrive. Another execute(eventId) in between changes which event it asks for.
     */
    override fun execute(): Single<List<MyVenueModel>> =
            server
                    .getEventVenues(eventId)
                    .map(MyVenuesModelMapper())
                    .flatMap{ venues->
                        findMyGeoInfosServer.getPersonEvents(this.eventId)
                            .map { Pair(venues,it) }

                    }.map{
                        val venues = it.first
                        val personGeoInfos= it.second

                        val userSelectedVenues = preferencesHelper.getListOfVenues(eventId)

                        for(venue in venues){

                           //this checks the selected venue from api
                            if (personGeoInfos.total > 0) {
                                for (info in personGeoInfos.result) {
                                    if (venue.eventId != null) {
                                        if (venue.eventId == info.eventId) {
                                            if (venue.venueName == info.venueName) {
                                                venue.isSelected = true
                                            }
                                        }
                                    }
                                }
                            } else {
                                // With no geo infos at all (total 0), every venue starts selected.
                                venue.isSelected = true
                            }

                            // Saved choices override the API result when a venue matches on
                            // eventId, venueId and eventVenueId. For example, a venue selected by
                            // the API but saved as false ends false. If several entries match, the
                            // last one wins.
                            for(selectedVenue in userSelectedVenues){

                                if(venue.eventId == selectedVenue.eventId
                                        && venue.venueId == selectedVenue.venueId
                                        && venue.eventVenueId == selectedVenue.eventVenueId)
                                    venue.isSelected = selectedVenue.isSelected
                            }
                        }
                        venues
                    }
}
