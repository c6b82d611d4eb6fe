/*
 * Loads the current user's privacy settings in two chained steps: the user-name use case supplies
 * a record whose email then keys the privacy settings request. Because of flatMap, the second
 * request starts only after the first succeeds, and an error from either reaches the subscriber.
 */
package com.bradara.staff.feature.termsconditions.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.events.domain.usecase.GetUserNameUseCase
import com.bradara.staff.feature.termsconditions.data.api.UserPrivacySettingsServer
import com.bradara.staff.feature.termsconditions.data.model.UserPrivacySettings

import io.reactivex.Single

class GetUserPrivacySettingsUseCase(
    private val getUserNameUseCase: GetUserNameUseCase,
    private val userPrivacySettingsServer: UserPrivacySettingsServer
) : SingleUseCase<UserPrivacySettings> {

    override fun execute(): Single<UserPrivacySettings> {
        return getUserNameUseCase.execute().flatMap { user ->
            val email = user.email
            // A user without an email fails with a message-less exception, and no settings request
            // is made.
            when {
                email != null -> userPrivacySettingsServer.getUserPrivacySettings(email)
                else -> Single.error(Exception())
            }
        }
    }
}
