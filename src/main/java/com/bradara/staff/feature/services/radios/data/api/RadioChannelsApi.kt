/*
 * Declares the Retrofit call that fetches one event's radio channels, sorted by a caller-chosen
 * field, and returns the raw HTTP response body for later parsing.
 */
package com.bradara.staff.feature.services.radios.data.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface RadioChannelsApi {

    @Headers(
        "Accept: application/json",
        "auth-marker: "
    )
    /**
     * The eventId fills the path segment, and order is sent as the OrderBy query parameter.
     */
    @GET("StaffingPlanManagement/v1/events/{eventId}/channels")
    fun getChannels(
        @Path("eventId") eventId: Long,
        @Query("OrderBy") order: String
    ): Single<Response<ResponseBody>>
}
