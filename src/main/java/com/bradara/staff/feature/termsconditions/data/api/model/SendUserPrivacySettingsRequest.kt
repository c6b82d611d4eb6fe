/*
 * Body that sendUserPrivacySettings posts to store one user's privacy choices.
 */
package com.bradara.staff.feature.termsconditions.data.api.model

data class SendUserPrivacySettingsRequest(val upn: String, val externalId: String, val gdprApproval: Boolean, val dataVisibility: Boolean, val photoVisibility: Boolean)
