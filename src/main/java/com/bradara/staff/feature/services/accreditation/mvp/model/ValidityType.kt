/*
 * Maps the text validity kind to an enum.
 */
package com.bradara.staff.feature.services.accreditation.mvp.model

enum class ValidityType(val type: String) {
    DAILY("Daily"),
    RANGE("Range"),
    ALWAYS("NeverExpires");

    companion object {
        /**
         * Unknown or null names fall back to DAILY, so "Weekly" gives DAILY.
         */
        fun getByName(name: String?) =
                values().firstOrNull { it.type == name } ?: DAILY
    }
}
