package com.bradara.staff.feature.services.openinghours.mvp.presenter

/**
 * Hides where the empty-state text comes from, so the presenter needs no Android Context.
 */
interface OpeningHoursResourceManager {

    val emptyText: String
}
