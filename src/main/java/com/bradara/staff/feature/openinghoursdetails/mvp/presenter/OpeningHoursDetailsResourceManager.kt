/*
 * Localized texts the presenter uses for address and schedule lines.
 */
package com.bradara.staff.feature.openinghoursdetails.mvp.presenter

interface OpeningHoursDetailsResourceManager {

    val emptyText: String

    val scheduleAtText: String

    val scheduleAtUntilText: String
}
