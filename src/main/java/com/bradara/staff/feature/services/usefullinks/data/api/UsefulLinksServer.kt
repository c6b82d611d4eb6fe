/*
 * Binds the useful-links API to one event: AbstractServer is given the client and UsefulLinksApi
 * class and exposes api, while getBaseUrl supplies the configured URL.
 */
package com.bradara.staff.feature.services.usefullinks.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.services.usefullinks.data.model.UsefulLinksItem
import com.bradara.staff.feature.services.usefullinks.data.parser.UsefulLinksListResponseParser
import io.reactivex.Single
import okhttp3.OkHttpClient

class UsefulLinksServer(
        private val baseUrl: String,
        client: OkHttpClient,
        private val eventId: Long): AbstractServer<UsefulLinksApi>(client, UsefulLinksApi::class.java) {

    override fun getBaseUrl(): String = baseUrl

    /**
     * The eventId stored at construction is always sent, so an instance only ever loads one event;
     * the raw body is handed to UsefulLinksListResponseParser to become a ListResponse.
     */
    fun getLinks(): Single<ListResponse<UsefulLinksItem>> =
            api
                    .getLinks(eventId)
                    .parse(UsefulLinksListResponseParser::class.java)
}
