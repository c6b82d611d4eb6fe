/*
 * Loads an event's venue list from the EventVenuesApi, parses it with VenueListResponseParser and
 * keeps one cached Single for the latest event requested. getEventVenues reuses that Single or
 * calls getFromServer, which makes the request and records the Single with its event id.
 */
package com.bradara.staff.feature.eventdetails.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.eventdetails.data.model.VenueItem
import com.bradara.staff.feature.eventdetails.data.parser.VenueListResponseParser
import io.reactivex.Single
import okhttp3.OkHttpClient

class VenuesForEventServer(baseUrl: String,
                           okHttpClient: OkHttpClient,
                           private val uefaLocationModuleId: Int): AbstractServer<EventVenuesApi>(okHttpClient, EventVenuesApi::class.java) {
    private var cacheValidForEvent: Long? = null
    private var cachedSingle: Single<ListResponse<VenueItem>>? = null

    private val baseUrl: String = baseUrl

    override fun getBaseUrl(): String = baseUrl

    /**
     * Only the last event id is remembered, so requesting 5, then 7, then 5 again makes three
     * server calls, while 5 then 5 shares one.
     */
    fun getEventVenues(eventId: Long): Single<ListResponse<VenueItem>> {
        return if (cacheValidForEvent == null || cacheValidForEvent != eventId) {
            getFromServer(eventId)
        } else {
            cachedSingle ?: getFromServer(eventId)
        }
    }

    private fun getFromServer(eventId: Long): Single<ListResponse<VenueItem>> {
        // cache() makes every subscriber share one request and replays its result to each, a
        // failure included.
        val single: Single<ListResponse<VenueItem>> = api.getVenuesForEvent(eventId, uefaLocationModuleId)
            .parse(VenueListResponseParser::class.java)
            .cache()
        cachedSingle = single
        cacheValidForEvent = eventId
        return single
    }
}
