/*
 * Display-ready strings for one accreditation; validityTo is null for ALWAYS, as set by
 * AccreditationMapper.
 */
package com.bradara.staff.feature.services.accreditation.mvp.model

data class AccreditationModel(
        val category: String,
        val type: String,
        val zones: String,
        val geographicalInfo: String,
        val validityFrom: String,
        val validityTo: String?,
        val status: String
)
