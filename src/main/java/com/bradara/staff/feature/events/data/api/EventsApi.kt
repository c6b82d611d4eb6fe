/*
 * Retrofit endpoints for the signed-in person's events and for one event's service summary. Both
 * send a JSON Accept header and an auth-marker header, and both return the raw response body in an
 * RxJava Single, so callers parse it themselves.
 */
package com.bradara.staff.feature.events.data.api

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface EventsApi {
    @Headers(
            "Accept: application/json",
            "auth-marker: "
    )
    /**
     * The module id fills the path segment, and orderby is sent exactly as the caller gives it.
     */
    @GET("EventPersonManagement/v1/persons/me/modules/{moduleid}/events")
    fun getPersonEvents(@Path("moduleid") moduleId: Int, @Query("orderby") orderBy: String): Single<Response<ResponseBody>>

    @Headers(
            "Accept: application/json",
            "auth-marker: "
    )
    @GET("EventServiceSummaryBusinessService/v1/servicesummary/me")
    fun getEventDetails(@Query("EventId") eventId: Long): Single<Response<ResponseBody>>
}
