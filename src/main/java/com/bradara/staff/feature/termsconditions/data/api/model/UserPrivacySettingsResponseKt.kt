/*
 * Converts the privacy settings body to the domain model, or to null when safeLet gives no value;
 * UserPrivacySettingsServer turns that null into an error.
 */
package com.bradara.staff.feature.termsconditions.data.api.model

import com.bradara.staff.feature.termsconditions.data.model.UserPrivacySettings
import com.bradara.staff.misc.safeLet

fun UserPrivacySettingsResponse.toUserPrivacySettings(): UserPrivacySettings? =
        safeLet(upn, gdprApproval, dataVisibility, photoVisibility, isInternal) { _upn, gdprApproval, dataVisibility, photoVisibility, isInternal ->
            UserPrivacySettings(_upn, externalId?.takeIf { it.isNotEmpty() }, gdprApproval, dataVisibility, photoVisibility, isInternal)
        }
