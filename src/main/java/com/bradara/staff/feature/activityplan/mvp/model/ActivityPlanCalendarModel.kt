/*
 * Holds an activity's title, start time, optional end time and optional location for a calendar
 * entry.
 */
package com.bradara.staff.feature.activityplan.mvp.model

data class ActivityPlanCalendarModel(
    val title: String,
    val startTime: Long,
    val endTime: Long?,
    val location: String?
)
