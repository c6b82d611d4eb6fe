package com.bradara.staff.standardtaggingplan

/**
 * Reports a tap on an event in a list, identified by its short name.
 */
interface EventsListTaggingPlan {
    fun sendEventPressedEvent(eventShortName: String)
}
