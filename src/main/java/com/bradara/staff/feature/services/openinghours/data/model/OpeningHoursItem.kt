/*
 * Holds one location's three address lines together with a group of schedules from one calendar
 * day.
 */
package com.bradara.staff.feature.services.openinghours.data.model

import com.bradara.staff.feature.eventdetails.data.model.ScheduleItem

data class OpeningHoursItem(
        val address1: String,
        val address2: String,
        val address3: String,
        val schedules: List<ScheduleItem>
)
