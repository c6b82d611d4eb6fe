/*
 * Abstracts access to the text shown when there are no accommodations.
 */
package com.bradara.staff.feature.accommodation.mvp.presenter

interface AccommodationResourceManager {
    val emptyText: String
}
