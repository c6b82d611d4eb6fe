/*
 * Builds the service summary API on AbstractServer for one event, fixed at construction, with the
 * base URL also given by the caller. Each getServiceSummaryUrl call issues the request and parses
 * the body with ServiceSummaryResponseParser into a ServiceSummaryItem.
 */
package com.bradara.staff.feature.services.usefullinks.serviceSummary.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.feature.services.usefullinks.serviceSummary.data.model.ServiceSummaryItem
import com.bradara.staff.feature.services.usefullinks.serviceSummary.data.parser.ServiceSummaryResponseParser

import io.reactivex.Single

import okhttp3.OkHttpClient

class ServiceSummaryServer(private val baseUrl: String, client: OkHttpClient, private val eventId: Long)
    : AbstractServer<ServiceSummaryApi>(client, ServiceSummaryApi::class.java) {

    override fun getBaseUrl(): String = baseUrl

    fun getServiceSummaryUrl(): Single<ServiceSummaryItem> =
            parse(api.getServiceSummaryUrl(eventId), ServiceSummaryResponseParser::class.java)
}
