/*
 * Sends a user's terms, data sharing and photo sharing choices to the privacy settings server,
 * resolving the external id first. execute with arguments stores them in fields and delegates to
 * execute(), so a later bare call resends the last values. A send or lookup failure emits false
 * rather than an error, while missing required fields emit an error.
 */
package com.bradara.staff.feature.termsconditions.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.termsconditions.data.api.UserAuthenticationBusinessServiceServer
import com.bradara.staff.feature.termsconditions.data.api.UserPrivacySettingsServer
import com.bradara.staff.misc.safeLet

import io.reactivex.Single

class SendUserPrivacySettingsUseCase(
        internal val userPrivacySettingsServer: UserPrivacySettingsServer,
        private val userAuthenticationBusinessServiceServer: UserAuthenticationBusinessServiceServer) : SingleUseCase<Boolean> {

    /**
     * Fields are null until the argument execute runs; externalId may stay null, which triggers a
     * lookup.
     */
    private var email: String? = null
    private var externalId: String? = null
    private var isTermsAccepted: Boolean? = null
    private var isDataShareAccepted: Boolean? = null
    private var isPhotoShareAccepted: Boolean? = null

    fun execute(email: String, externalId: String?, isTermsAccepted: Boolean, isDataShareAccepted: Boolean, isPhotoShareAccepted: Boolean): Single<Boolean> {
        this.email = email
        this.externalId = externalId
        this.isTermsAccepted = isTermsAccepted
        this.isDataShareAccepted = isDataShareAccepted
        this.isPhotoShareAccepted = isPhotoShareAccepted
        return execute()
    }

    override fun execute(): Single<Boolean> {
        // externalId is not checked here, as fetchExternalId handles its null case.
        return email.safeLet(isTermsAccepted, isDataShareAccepted, isPhotoShareAccepted) { mail, termsAccepted, dataShareAccepted, photoShareAccepted ->
            fetchExternalId(mail)
                    .flatMap { id ->
                        userPrivacySettingsServer.sendUserPrivacySettings(mail, id, termsAccepted, dataShareAccepted, photoShareAccepted)
                    }.onErrorReturn { false } // any failure is reported as "not sent"
        } ?: Single.error(Exception("Missing parameters"))
    }

    // Uses the known external id, otherwise looks it up by the user's principal name.
    private fun fetchExternalId(upn: String): Single<String> {
        // Local copy so the when smart-casts the mutable field.
        val externalId = externalId
        return when (externalId) {
            // The email is passed as the principal name; with no known id, the looked-up userId is
            // what gets sent.
            null -> userAuthenticationBusinessServiceServer.getUserInfo(upn).map { it.userId }
            else -> Single.just(externalId)
        }
    }
}
