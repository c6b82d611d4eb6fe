/*
 * Fetches locations for a list of venue ids and turns each location with a WiFi code into a
 * WiFiItem, emitted as one Single. Callers pass the ids to execute(venuesIdList), which stores
 * them in a field and then calls the no-argument execute(), so a bare execute() reuses the last
 * stored ids.
 */
package com.bradara.staff.feature.services.wifi.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer
import com.bradara.staff.feature.eventdetails.data.model.LocationItem
import com.bradara.staff.feature.eventdetails.domain.NoVenueException
import com.bradara.staff.feature.services.wifi.data.model.WiFiItem

import io.reactivex.Single

class GetWiFiListUseCase(
    private val locationsServer: EventLocationsServer
) : SingleUseCase<List<WiFiItem>> {

    /**
     * Starts empty and is read only when execute() builds the request.
     */
    private var venuesIdList = listOf<Int>()

    fun execute(venuesIdList: List<Int>): Single<List<WiFiItem>> {
        this.venuesIdList = venuesIdList
        return execute()
    }

    override fun execute(): Single<List<WiFiItem>> {
        return locationsServer.getMultipleLocations(venuesIdList)
            // A missing venue yields an empty list instead of an error
            .onErrorResumeNext {
                // Any other error still fails the Single.
                when (it) {
                    is NoVenueException -> Single.just(emptyList<LocationItem>())
                    else -> Single.error<List<LocationItem>>(it)
                }
            }
            // Only locations with a non-empty WiFi code are kept
            .map {
                val wifiItems = ArrayList<WiFiItem>()
                it.forEach {
                    val wiFiCode = it.wifiCode
                    // Null and empty codes are both skipped; codes [null, "", "X"] yield one item
                    // with SSID "X".
                    if (wiFiCode != null && wiFiCode.isNotEmpty()) {
                        wifiItems.add(WiFiItem(it.venueName, it.locationName, wiFiCode, it.wifiPassword))
                    }
                }
                wifiItems
            }
    }
}
