/*
 * Requests one event's activity plan list through ActivityPlanApi and hands the call and
 * ActivityPlanListResponseParser to the inherited parse. The event id is fixed at construction, so
 * each instance serves one event. Callers choose the ordering, paging, venue filter and whether
 * today's activity is returned.
 */
package com.bradara.staff.feature.activityplan.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import com.bradara.staff.feature.activityplan.data.parser.ActivityPlanListResponseParser
import io.reactivex.Single
import okhttp3.OkHttpClient

class ActivityPlanServer(private val baseUrl: String, client: OkHttpClient, private val eventId: Long) :
    AbstractServer<ActivityPlanApi>(client, ActivityPlanApi::class.java) {

    override fun getBaseUrl(): String {
        return baseUrl
    }

    fun getActivityPlanItems(
        orderBy: String,
        offset: Int?,
        count: Int,
        returnTodayActivity: Boolean?,
        venueIdList: List<Int>?
    ): Single<ListResponse<ActivityPlanItem>> {
        // Named arguments keep offset and count, both Int, from being swapped.
        return parse(
            api.getActivityPlanItems(
                eventId = eventId,
                orderBy = orderBy,
                offset = offset,
                count = count,
                returnTodayActivity = returnTodayActivity,
                venueIdList = venueIdList
            ),
            ActivityPlanListResponseParser::class.java
        )
    }
}
