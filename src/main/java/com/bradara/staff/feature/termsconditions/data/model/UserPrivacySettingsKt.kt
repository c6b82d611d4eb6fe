package com.bradara.staff.feature.termsconditions.data.model

// Internal users only have to accept the terms; others must also accept data sharing.
fun UserPrivacySettings.shouldDisplayTermsAndConditions(): Boolean {
    // Internal users only need the terms accepted; everyone else also needs data sharing accepted.
    // Photo sharing never decides this.
    return when (isInternal) {
        true -> !isTermsAccepted
        else -> !isTermsAccepted || !isDataSharingAccepted
    }
}
