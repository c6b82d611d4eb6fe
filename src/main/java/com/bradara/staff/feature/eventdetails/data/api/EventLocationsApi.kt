/*
 * Retrofit endpoints listing locations within an event module, either for one venue or for several
 * venues at once. Each accepts an optional location-name filter and returns the raw response for
 * parsing.
 */
package com.bradara.staff.feature.eventdetails.data.api

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface EventLocationsApi {

    /**
     * A null locationName makes Retrofit omit the query parameter, so no name filter is sent.
     */
    @Headers("Accept: application/json", "auth-marker: ")
    @GET("GeographicalManagement/v1/events/{eventId}/modules/{moduleId}/venues/{venueId}/locations")
    fun getLocations(
            @Path("eventId") eventId: Long,
            @Path("moduleId") moduleId: Int,
            @Path("venueId") venueId: Int,
            @Query("LocationName") locationName: String?

    ): Single<Response<ResponseBody>>

    /**
     * Retrofit repeats VenueIdList once for each list element. The name filter here uses the
     * lowercase key locationName, unlike getLocations.
     */
    @Headers("Accept: application/json", "auth-marker: ")
    @GET("GeographicalManagement/v1/events/{eventId}/modules/{moduleId}/locations")
    fun getMultipleLocations(
            @Path("eventId") eventId: Long,
            @Path("moduleId") moduleId: Int,
            @Query("VenueIdList") venueIdList: List<Int>,
            @Query("locationName") search: String?
    ): Single<Response<ResponseBody>>


}
