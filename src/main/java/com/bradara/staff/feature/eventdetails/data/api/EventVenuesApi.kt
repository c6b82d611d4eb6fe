/*
 * Retrofit endpoints listing an event's venues for a module. Both use the same path, and
 * getEventVenues also sends the event ID as an EventId query parameter.
 */
package com.bradara.staff.feature.eventdetails.data.api

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface EventVenuesApi {

    @Headers("Accept: application/json", "auth-marker: ")
    @GET("GeographicalManagement/v1/events/{eventId}/venues")
    fun getEventVenues(@Path("eventId") eventId: Long, @Query("EventId") eventIdQuery: Long, @Query("moduleId") moduleId: Int): Single<Response<ResponseBody>>

    @Headers("Accept: application/json", "auth-marker: ")
    @GET("GeographicalManagement/v1/events/{eventId}/venues")
    fun getVenuesForEvent(@Path("eventId") eventId: Long, @Query("moduleId") moduleId: Int): Single<Response<ResponseBody>>

}
