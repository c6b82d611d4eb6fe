/*
 * Exposes the user lookup as a Single of UserInfo. The Retrofit interface and the OkHttp client go
 * to AbstractServer, whose api property this class calls, and toUserInfo reduces each response
 * body.
 */
package com.bradara.staff.feature.termsconditions.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.feature.termsconditions.data.api.model.toUserInfo
import com.bradara.staff.feature.termsconditions.data.model.UserInfo
import io.reactivex.Single
import okhttp3.OkHttpClient

class UserAuthenticationBusinessServiceServer(private val baseUrl: String, okHttpClient: OkHttpClient)
    : AbstractServer<UserAuthenticationBusinessServiceApi>(okHttpClient, UserAuthenticationBusinessServiceApi::class.java) {

    /**
     * Returns the URL given at construction unchanged, without any checks.
     */
    override fun getBaseUrl(): String = baseUrl

    /**
     * Fails, like HTTP and network failures, when the body has no user or no userId.
     */
    fun getUserInfo(upn: String): Single<UserInfo> =
            api.getUserInfo(upn)
                    .map { it.toUserInfo() ?: throw IllegalStateException("No user info for $upn") }
}
