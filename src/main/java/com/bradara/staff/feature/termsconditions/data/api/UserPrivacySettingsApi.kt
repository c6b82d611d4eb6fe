/*
 * Declares the Retrofit calls that read a user's privacy settings by UPN and post new ones;
 * UserPrivacySettingsServer wraps both.
 */
package com.bradara.staff.feature.termsconditions.data.api

import com.bradara.staff.feature.termsconditions.data.api.model.SendUserPrivacySettingsRequest
import com.bradara.staff.feature.termsconditions.data.api.model.UserPrivacySettingsResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface UserPrivacySettingsApi {
    @Headers("Accept: application/json", "auth-marker: ")
    @GET("UserPrivacySettings/{upn}")
    fun getUserPrivacySettings(@Path("upn") upn: String): Single<UserPrivacySettingsResponse>

    /**
     * Returns the raw Response rather than a parsed body, so a non-2xx status reaches the caller
     * as a value instead of an error.
     */
    @Headers("Accept: application/json", "auth-marker: ")
    @POST("UserPrivacySettings")
    fun sendUserPrivacySettings(@Body request: SendUserPrivacySettingsRequest): Single<Response<ResponseBody>>
}
