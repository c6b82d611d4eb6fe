package com.bradara.staff.standardtaggingplan

/**
 * Reports taps that open an activity's details or add it to the calendar.
 */
interface ActivityPlanTaggingPlan {
    fun sendActivityDetailsPressedEvent(activityName: String)
    fun sendAddToCalendarPressedEvent(activityName: String)
}
