/*
 * Fetches the projects of one event, fixed at construction, and converts the response with
 * ProjectParser.
 */
package com.bradara.staff.feature.services.interests.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.feature.services.interests.model.Project
import com.bradara.staff.feature.services.interests.parser.ProjectParser
import io.reactivex.Single
import okhttp3.OkHttpClient

class InterestsActivityPlanServer(
    private val baseUrl: String,
    okHttpClient: OkHttpClient,
    private val eventId: Long
) : AbstractServer<InterestsApi>(okHttpClient, InterestsApi::class.java) {

    override fun getBaseUrl() = baseUrl

    /**
     * The single eventId becomes a one-element list, so one ExternalEventIds value is sent with
     * the default PageSize of 1000.
     */
    fun getAllProjects(): Single<List<Project>> =
        api.getAllProjects(eventIds = listOf(eventId)).parse(ProjectParser::class.java)
}
