/*
 * Holds one accreditation as loaded, before AccreditationMapper turns it into display strings.
 */
package com.bradara.staff.feature.services.accreditation.mvp.model

import java.util.Date

class Accreditation(val id: String,
                    val category: String,
                    val subCategory: String,
                    val type: String,
                    val zones: List<String>,
                    val geographicalInfo: String,
                    val validityType: ValidityType,
                    val from: Date?,
                    val to: Date?,
                    val status: String
)
