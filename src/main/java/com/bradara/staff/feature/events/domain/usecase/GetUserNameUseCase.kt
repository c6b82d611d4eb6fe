/*
 * Gets the signed-in user's identity by decoding the current id token as a JWT each time the
 * Single is subscribed, emitting a User built from its upn and name claims. A token that cannot be
 * decoded ends the Single with the DecodeException.
 */
package com.bradara.staff.feature.events.domain.usecase

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.events.data.model.User
import io.reactivex.Single
import net.openid.appauth.AuthStateManager

class GetUserNameUseCase(private val authStateManager: AuthStateManager) : SingleUseCase<User> {
    override fun execute() = Single.create<User> { se ->
        authStateManager.current
            .idToken
            ?.let {
                try {
                    JWT(it).apply {
                        se.onSuccess(
                            User(
                                getClaim("upn").asString(),
                                getClaim("name").asString()
                            )
                        )
                    }

                } catch (de: DecodeException) {
                    se.onError(de)
                }
            }
    }
}
