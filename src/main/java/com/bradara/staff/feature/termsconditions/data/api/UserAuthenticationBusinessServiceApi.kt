/*
 * Declares the Retrofit GET that fetches one user's record by UPN as JSON;
 * UserAuthenticationBusinessServiceServer wraps it and maps the body to UserInfo.
 */
package com.bradara.staff.feature.termsconditions.data.api

import com.bradara.staff.feature.termsconditions.data.api.model.UserInfoResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface UserAuthenticationBusinessServiceApi {
    @Headers("Accept: application/json", "auth-marker: ")
    @GET("UserAuthenticationBusinessService/v2/users/upn/{upn}")
    fun getUserInfo(@Path("upn") upn: String): Single<UserInfoResponse>
}
