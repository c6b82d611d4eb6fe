package com.bradara.staff.standardtaggingplan

/**
 * Reports direction, add-to-calendar and mark-as-done taps for an activity; isDone may be null.
 */
interface ActivityDetailsTaggingPlan {
    fun sendGetDirectionPressedEvent(activityName: String)
    fun sendAddToCalendarPressedEvent(activityName: String)
    fun sendMarkAsDonePressedEvent(activityName: String, isDone: Boolean?)
}
