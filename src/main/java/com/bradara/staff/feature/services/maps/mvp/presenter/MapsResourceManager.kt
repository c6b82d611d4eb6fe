/*
 * Source of the text shown when no maps are available.
 */
package com.bradara.staff.feature.services.maps.mvp.presenter

interface MapsResourceManager {
    val emptyText: String
}
