/*
 * Binds EventsApi to a configured base URL and OkHttp client through AbstractServer, and fixes the
 * module id used for person-event requests.
 */
package com.bradara.staff.feature.events.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.events.data.model.EventItem
import com.bradara.staff.feature.events.data.parser.EventListResponseParser

import io.reactivex.Single

import okhttp3.OkHttpClient

class EventsServer(
        private val baseUrl: String,
        client: OkHttpClient,
        private val uefaModuleId: Int
) : AbstractServer<EventsApi>(client, EventsApi::class.java) {

    override fun getBaseUrl(): String = baseUrl

    /**
     * Sends the stored module id with the order "-startDate", then parses the raw body with
     * EventListResponseParser into a ListResponse of EventItem.
     */
    fun getPersonEvents(): Single<ListResponse<EventItem>> {
        return api
                .getPersonEvents(moduleId = uefaModuleId, orderBy = "-startDate")
                .parse(EventListResponseParser::class.java)
    }
}
