/*
 * Supplies the localized text shown when no accommodations are returned.
 */
package com.bradara.staff.feature.accommodationtimeline.mvp.presenter

interface AccommodationTimelineResourceManager {
    fun getEmptyText(): String
}
