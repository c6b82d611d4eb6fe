/*
 * Declares a Retrofit endpoint that fetches branding themes for several events, sent as one query
 * string, and returns the raw response for later parsing.
 */
package com.bradara.staff.feature.theme.data.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ThemesApi {
    @Headers(
        "Accept: application/json",
        "auth-marker: "
    )
    @GET("StaffingPlanManagement/v1/events/brandingthemes")
    fun getBrandingThemes(@Query("EventIdList") eventIdList: String): Single<Response<ResponseBody>>
}
