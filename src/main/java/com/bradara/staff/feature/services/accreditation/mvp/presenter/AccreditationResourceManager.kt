/*
 * Declares the localized strings that the accreditation presenter reads.
 */
package com.bradara.staff.feature.services.accreditation.mvp.presenter

interface AccreditationResourceManager {
    val nonApplicable: String

    val emptyText: String
}
