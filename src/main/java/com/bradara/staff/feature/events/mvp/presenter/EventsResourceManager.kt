package com.bradara.staff.feature.events.mvp.presenter

/**
 * Supplies the display text for each event status, and for an empty list.
 */
interface EventsResourceManager {

    fun getEventStatusNotStarted(): String
    fun getEventStatusStarted(): String
    fun getEventStatusFinished(): String

    fun getEventsEmptyText(): String

}
