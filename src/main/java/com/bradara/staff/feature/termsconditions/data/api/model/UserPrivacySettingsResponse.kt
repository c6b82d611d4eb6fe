/*
 * Parsed body of the privacy settings read; toUserPrivacySettings maps it to UserPrivacySettings
 * or to null.
 */
package com.bradara.staff.feature.termsconditions.data.api.model

data class UserPrivacySettingsResponse(val upn: String?,
                                       val externalId: String?,
                                       val gdprApproval: Boolean?,
                                       val dataVisibility: Boolean?,
                                       val photoVisibility: Boolean,
                                       val isInternal: Boolean?)
