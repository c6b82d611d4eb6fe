/*
 * Supplies the presenter's user-facing texts, including fallback labels and schedule format
 * templates.
 */
package com.bradara.staff.feature.activitydetails.mvp.presenter

interface ActivityDetailsResourceManager {
    val emptyText: String
    val nonApplicable: String
    val multipleLocations: String
    val noAddressText: String
    val scheduleAtText: String
    val scheduleAtUntilText: String
}
