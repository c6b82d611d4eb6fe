/*
 * Binds the accommodation API to a base URL and an event id, both fixed at construction, and turns
 * the raw response into a list response of timeline models.
 */
package com.bradara.staff.feature.accommodationtimeline.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.accommodationtimeline.data.parser.AccommodationTimelineListResponseParser
import com.bradara.staff.feature.accommodationtimeline.mvp.model.AccommodationTimelineModel
import io.reactivex.Single
import okhttp3.OkHttpClient

class AccommodationTimelineServer(
	private val baseUrl: String,
	client: OkHttpClient,
	private val eventId: Long
) : AbstractServer<AccommodationTimelineApi>(
	client,
	AccommodationTimelineApi::class.java
) {

	override fun getBaseUrl(): String {
		return baseUrl
	}

	/**
	 * Each call sends a new request for the stored eventId; parse is given the parser's class
	 * rather than an instance.
	 */
	fun getAccommodationTimelineItems(): Single<ListResponse<AccommodationTimelineModel>> {
		return parse(
			api.getAccommodationDetails(eventId),
			AccommodationTimelineListResponseParser::class.java
		)
	}
}
