/*
 * Declares a Retrofit GET on the geoinfos/me path for one event, returning the raw response body
 * in an RxJava Single.
 */
package com.bradara.staff.feature.profile.data.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface FindMyGeoInfosApi {
  @Headers("Accept: application/json", "auth-marker: ")
  @GET("StaffingPlanManagement/v1/events/{eventId}/geoinfos/me")
  fun getPersonGeoInfo(@Path("eventId") eventId: Long): Single<Response<ResponseBody>>
}
