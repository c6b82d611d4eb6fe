/*
 * Requests flight plans and date-bounded activities from ActivityPlanApi's fallback endpoints,
 * passing each call with its parser class to the inherited parse. Activity requests work out their
 * date window from the current clock on every call.
 */
package com.bradara.staff.feature.activityplan.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import com.bradara.staff.feature.activityplan.data.model.FlightPlan
import com.bradara.staff.feature.activityplan.data.parser.ActivityPlanFallbackListResponseParser
import com.bradara.staff.feature.activityplan.data.parser.FlightPlanListReponseParser
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class ActivityPlanPreferredServer(private val baseUrl: String, client: OkHttpClient) :
    AbstractServer<ActivityPlanApi>(client, ActivityPlanApi::class.java) {

    override fun getBaseUrl(): String {
        return baseUrl
    }

    /**
     * Z prints the zone offset as digits such as +0000, using this formatter's default zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

    fun getFlightPlans(eventId: Long, venueIds: Map<String, String>): Single<ListResponse<FlightPlan>> {
        return parse(api.getFlightPlans(eventId, venueIds), FlightPlanListReponseParser::class.java)
    }

    fun getActivityPlanItems(
        orderBy: String,
        flightPlanIds: Map<String, String>,
        externalProjectIds: Map<String, String>
    ): Single<ListResponse<ActivityPlanItem>> {

        val nowInMilli = Instant.now().toEpochMilli()
        // Two days are 172,800,000 ms. format takes the Long as epoch milliseconds.
        val twoDaysAgoInMilli = nowInMilli - TimeUnit.DAYS.toMillis(2)
        val dateFrom = dateFormat.format(twoDaysAgoInMilli)

        // 10950 days is 30 × 365, so the upper bound lands a few days short of thirty calendar
        // years because leap days are ignored.
        val in30YearsMilli = nowInMilli + TimeUnit.DAYS.toMillis(10950)
        val dateTo = dateFormat.format(in30YearsMilli)

        return parse(
            api.getActivityPlanItemsFallback(
                orderBy,
                dateFrom,
                dateTo,
                flightPlanIds,
                externalProjectIds
            ), ActivityPlanFallbackListResponseParser::class.java
        )
    }
}
