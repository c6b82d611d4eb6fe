package com.bradara.staff.standardtaggingplan

/**
 * Reports taps on an activity's details and add-to-calendar actions, keyed by activity name.
 */
interface AccommodationTimelineTaggingPlan {
    fun sendActivityDetailsPressedEvent(activityName: String)
    fun sendAddToCalendarPressedEvent(activityName: String)
}
