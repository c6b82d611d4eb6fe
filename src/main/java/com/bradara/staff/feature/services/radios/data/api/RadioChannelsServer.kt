/*
 * Ties the channels endpoint to a single event and base URL. It then turns the raw response into a
 * list of channel items using the channel list parser.
 */
package com.bradara.staff.feature.services.radios.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.services.radios.data.model.RadioChannelItem
import com.bradara.staff.feature.services.radios.data.parser.RadioChannelListResponseParser
import io.reactivex.Single
import okhttp3.OkHttpClient

class RadioChannelsServer(
    private val baseUrl: String,
    client: OkHttpClient,
    private val eventId: Long
) : AbstractServer<RadioChannelsApi>(client, RadioChannelsApi::class.java) {

    override fun getBaseUrl(): String = baseUrl

    fun getChannels(): Single<ListResponse<RadioChannelItem>> {
        // Ordering is always requested by channel. The event comes from the constructor, so each
        // server instance queries only that event.
        return api.getChannels(eventId, "channel")
            .parse(RadioChannelListResponseParser::class.java)
    }
}
