/*
 * Requests user info for a principal name from the authentication server. execute(upn) stores the
 * name and delegates to execute(), which reads it, so the name persists for later bare calls.
 */
package com.bradara.staff.feature.termsconditions.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.termsconditions.data.api.UserAuthenticationBusinessServiceServer
import com.bradara.staff.feature.termsconditions.data.model.UserInfo

import io.reactivex.Single

class GetUserInfoUseCase(private val userAuthenticationBusinessServiceServer: UserAuthenticationBusinessServiceServer) : SingleUseCase<UserInfo> {

    private var upn: String? = null

    fun execute(upn: String): Single<UserInfo> {
        this.upn = upn
        return execute()
    }

    override fun execute(): Single<UserInfo> {
        val upn = upn
        return when {
            // A null from the server also yields the Missing parameters error.
            upn != null -> userAuthenticationBusinessServiceServer.getUserInfo(upn) ?: Single.error(Exception("Missing parameters"))
            else -> Single.error(Exception("Missing parameters"))
        }
    }
}
