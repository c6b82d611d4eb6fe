package com.bradara.staff.feature.events.mvp.presenter

/**
 * Supplies the display text for each event status.
 */
interface EventsResourceManager {

    fun getEventStatusNotStarted(): String
    fun getEventStatusStarted(): String
    fun getEventStatusFinished(): String

}
