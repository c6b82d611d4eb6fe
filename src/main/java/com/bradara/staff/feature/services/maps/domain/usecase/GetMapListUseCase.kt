/*
 * Fetches the locations of the given venue ids and keeps only those with a non-empty map image
 * URL, turning each into a map item. The id list is stored in a field by execute(venuesIdList) and
 * read by the parameterless execute(), so calling the latter directly requests whatever list was
 * set last, initially empty.
 */
package com.bradara.staff.feature.services.maps.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer
import com.bradara.staff.feature.eventdetails.data.model.LocationItem
import com.bradara.staff.feature.eventdetails.domain.NoVenueException
import com.bradara.staff.feature.services.maps.api.model.MapItem
import io.reactivex.Single

class GetMapListUseCase(
    private val locationsServer: EventLocationsServer)
    : SingleUseCase<List<MapItem>> {

    private var venuesIdList: List<Int> = emptyList()

    fun execute(venuesIdList: List<Int>): Single<List<MapItem>> {
        this.venuesIdList = venuesIdList
        return execute()
    }

    override fun execute(): Single<List<MapItem>> {
        // Locations with a null or empty mapImageUrl are dropped by mapNotNull below, so the
        // result can be shorter than the location list.
        return locationsServer.getMultipleLocations(venuesIdList)
                .onErrorResumeNext {
                    // A missing venue becomes an empty list rather than an error; other errors
                    // still fail the Single.
                    if (it is NoVenueException) {
                        Single.just(emptyList<LocationItem>())
                    } else Single.error(it)
                }
                .map { locations ->
                    locations.mapNotNull {
                        (if (it.mapImageUrl != null && it.mapImageUrl.isNotEmpty())
                            MapItem(it.venueName,
                                    it.locationName,
                                    it.mapImageUrl)
                        else null)
                    }
                }
    }
}
