/*
 * Fetches and parses the venue list for one event and module with VenueListResponseParser. The
 * first cached Single is kept in a field and returned to every later call, so its result or error
 * is replayed without a new request.
 */
package com.bradara.staff.feature.eventdetails.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.eventdetails.data.model.VenueItem
import com.bradara.staff.feature.eventdetails.data.parser.VenueListResponseParser

import io.reactivex.Single

import okhttp3.OkHttpClient

class EventVenuesServer(
        private val baseUrl: String,
        client: OkHttpClient,
        private val eventId: Long,
        private val moduleId: Int
) : AbstractServer<EventVenuesApi>(client, EventVenuesApi::class.java) {

    private var cachedSingle: Single<ListResponse<VenueItem>>? = null

    override fun getBaseUrl(): String = baseUrl

    fun getEventVenues(): Single<ListResponse<VenueItem>> {
        // apply stores the new cached Single in the field and still returns it to the caller.
        return cachedSingle
                ?: parse(api.getEventVenues(eventId, eventId, moduleId), VenueListResponseParser::class.java)
                .cache().apply { cachedSingle = this }
    }
}
