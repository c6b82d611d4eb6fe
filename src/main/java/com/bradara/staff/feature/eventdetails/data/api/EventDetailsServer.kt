/*
 * Wraps the event details endpoint for one fixed event ID and parses the response with
 * EventDetailsResponseParser. getEventDetails creates a cached Single on first use, and the
 * accreditation and transport getters map that same Single. Once it exists, every caller reuses
 * its one result, including an error.
 */
package com.bradara.staff.feature.eventdetails.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.feature.events.data.model.EventInfoDetails
import com.bradara.staff.feature.services.accreditation.mvp.model.Accreditation
import com.bradara.staff.feature.transport.data.parser.EventDetailsResponseParser
import com.bradara.staff.feature.transport.mvp.models.Transfer
import com.bradara.staff.feature.transport.mvp.models.Travel

import io.reactivex.Single

import okhttp3.OkHttpClient

class EventDetailsServer(
        private val baseUrl: String,
        client: OkHttpClient,
        private val eventId: Long
) : AbstractServer<EventDetailsApi>(client, EventDetailsApi::class.java) {

    override fun getBaseUrl(): String = baseUrl

    /**
     * Volatile makes the stored Single visible across threads. It is never reset, so a failed
     * fetch is replayed to later callers.
     */
    @Volatile
    private var eventInfoDetails: Single<EventInfoDetails>? = null

    fun getEventDetails(): Single<EventInfoDetails> {

        return eventInfoDetails ?: parse(api.getEventDetails(eventId), EventDetailsResponseParser::class.java).cache().also { eventInfoDetails = it }
    }

    fun getAccreditationList(): Single<List<Accreditation>> {
        return getEventDetails().map { it.accreditationList }
    }

    fun getTransportInfoList(): Single<Pair<List<Travel>, List<Transfer>>> {
        return getEventDetails().map { Pair(it.travels, it.transfers) }
    }

}
