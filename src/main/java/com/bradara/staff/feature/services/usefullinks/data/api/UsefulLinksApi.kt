/*
 * Declares the Retrofit call that fetches one event's useful links as a raw response body in an Rx
 * Single, leaving JSON parsing to the caller.
 */
package com.bradara.staff.feature.services.usefullinks.data.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface UsefulLinksApi {
    @Headers("Accept: application/json", "auth-marker: ")
    @GET("StaffingPlanManagement/v1/events/{eventId}/usefullinks")
    fun getLinks(@Path("eventId") eventId: Long): Single<Response<ResponseBody>>
}
