/*
 * Declares the Retrofit call that fetches the current user's accommodation for one event, with
 * hotel info, returning the raw body for later parsing.
 */
package com.bradara.staff.feature.accommodationtimeline.data.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface AccommodationTimelineApi {
	@GET("AccommodationManagement/v2/events/{eventId}/accommodations/me?withhotelinfo=true")
	@Headers("Accept: application/json", "auth-marker: ")
	fun getAccommodationDetails(@Path("eventId") eventId: Long): Single<Response<ResponseBody>>
}
