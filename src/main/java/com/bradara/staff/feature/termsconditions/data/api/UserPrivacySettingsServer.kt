/*
 * Reads and writes a user's privacy settings through UserPrivacySettingsApi. Reads become
 * UserPrivacySettings, and writes become a success flag.
 */
package com.bradara.staff.feature.termsconditions.data.api

import com.bradara.staff.common.api.AbstractServer
import com.bradara.staff.feature.termsconditions.data.api.model.SendUserPrivacySettingsRequest
import com.bradara.staff.feature.termsconditions.data.api.model.toUserPrivacySettings
import com.bradara.staff.feature.termsconditions.data.model.UserPrivacySettings
import io.reactivex.Single
import okhttp3.OkHttpClient

class UserPrivacySettingsServer(private val baseUrl: String, okHttpClient: OkHttpClient)
    : AbstractServer<UserPrivacySettingsApi>(okHttpClient, UserPrivacySettingsApi::class.java) {

    override fun getBaseUrl(): String = baseUrl

    /**
     * The email goes in as the upn path segment. If conversion yields null, map throws, so the
     * Single fails.
     */
    fun getUserPrivacySettings(email: String): Single<UserPrivacySettings> =
        api.getUserPrivacySettings(email)
            .map { it.toUserPrivacySettings() ?: throw IllegalStateException("No privacy settings for $email") }

    /**
     * Arguments fill the request by position: terms to gdprApproval, data share to dataVisibility,
     * photo share to photoVisibility. A non-2xx status gives false, while network failures still
     * fail.
     */
    fun sendUserPrivacySettings(email: String, externalId: String, isTermsAccepted: Boolean, isDataShareAccepted: Boolean, isPhotoShareAccepted: Boolean): Single<Boolean> =
        api.sendUserPrivacySettings(SendUserPrivacySettingsRequest(email, externalId, isTermsAccepted, isDataShareAccepted, isPhotoShareAccepted))
            .map { it.isSuccessful }
}
