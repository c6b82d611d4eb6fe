/*
 * Describes three Retrofit GET endpoints for activity plans, each giving back the raw response
 * body in a Single. One pages through an event's activities. The other two find an event's flight
 * plans, then fetch activities by flight plan and project ids within a date range.
 */
package com.bradara.staff.feature.activityplan.data.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ActivityPlanApi {

    @Headers(
        "Accept: application/json",
        "auth-marker: "
    )
    /**
     * Skip and Take page the list. Retrofit leaves a null query argument out of the URL and
     * repeats VenueIdList once for each element.
     */
    @GET("StaffingPlanManagement/v1/events/{eventId}/activities")
    fun getActivityPlanItems(
        @Path("eventId") eventId: Long,
        @Query("OrderBy") orderBy: String?,
        @Query("Skip") offset: Int?,
        @Query("Take") count: Int,
        @Query("returnTodayActivity") returnTodayActivity: Boolean?,
        @Query("VenueIdList") venueIdList: List<Int>?
    ): Single<Response<ResponseBody>>

    @Headers(
        "Accept: application/json",
        "auth-marker: "
    )
    @GET("Flightplans/activities")
    fun getActivityPlanItemsFallback(
        @Query("OrderBy") orderBy: String?,
        @Query("DateFrom") dateFrom: String?,
        @Query("DateTo") dateTo: String?,
        @QueryMap flightPlanIds: Map<String, String>?,
        @QueryMap externalProjectIds: Map<String, String>?
    ): Single<Response<ResponseBody>>

    @Headers(
        "Accept: application/json",
        "auth-marker: "
    )
    @GET("Flightplans")
    fun getFlightPlans(
        @Query("ExternalEventIds") eventId: Long,
        @QueryMap externalVenueIds: Map<String, String>
    ): Single<Response<ResponseBody>>

}
