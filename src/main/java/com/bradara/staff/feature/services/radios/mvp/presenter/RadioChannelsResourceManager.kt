/*
 * Localized strings the radio channel presenter and mapper need.
 */
package com.bradara.staff.feature.services.radios.mvp.presenter

interface RadioChannelsResourceManager {
    val channel: String
    val emptyText: String
}
