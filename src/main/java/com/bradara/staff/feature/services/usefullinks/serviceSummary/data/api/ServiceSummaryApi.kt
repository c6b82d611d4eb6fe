/*
 * Retrofit definition of the one call that fetches an event's service summary URL, returning the
 * raw HTTP response so the caller parses the body itself.
 */
package com.bradara.staff.feature.services.usefullinks.serviceSummary.data.api

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface ServiceSummaryApi {

    @Headers("Accept: application/json", "auth-marker: ")
    @GET("StaffingPlanManagement/v1/events/{eventId}/servicesummaryurl")
    fun getServiceSummaryUrl(@Path("eventId") eventId: Long): Single<Response<ResponseBody>>
}
