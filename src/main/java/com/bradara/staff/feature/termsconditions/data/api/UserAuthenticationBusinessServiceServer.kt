package com.bradara.staff.feature.termsconditions.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.feature.termsconditions.data.api.model.toUserInfo
import com.bradara.staff.feature.termsconditions.data.model.UserInfo
import io.reactivex.Single
import okhttp3.OkHttpClient

class UserAuthenticationBusinessServiceServer(private val baseUrl: String, okHttpClient: OkHttpClient)
    : AbstractServer<UserAuthenticationBusinessServiceApi>(okHttpClient, UserAuthenticationBusinessServiceApi::class.java) {

    override fun getBaseUrl(): String = baseUrl

    /**
     * Emits null, not an error, when the body has no user or no userId; HTTP and network failures
     * still end the Single with an error.
     */
    fun getUserInfo(upn: String): Single<UserInfo?> =
            api.getUserInfo(upn)
                    .map { it.toUserInfo() }
}
