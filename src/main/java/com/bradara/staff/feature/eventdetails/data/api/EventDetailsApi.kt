/*
 * Retrofit endpoint that fetches the service summary for one event. The ID goes in the EventId
 * query parameter, and the raw HTTP response is returned so callers can parse it themselves.
 */
package com.bradara.staff.feature.eventdetails.data.api

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface EventDetailsApi {

    @Headers("Accept: application/json", "auth-marker: ")
    @GET("EventServiceSummaryBusinessService/v1/servicesummary/me")
    fun getEventDetails(@Query("EventId") eventId: Long): Single<Response<ResponseBody>>

}
