/*
 * Declares what an activity details screen adds to LseView and BaseEventDetailsView: showing or
 * marking done an item at a list position, directions, and a calendar entry.
 */
package com.bradara.staff.feature.activitydetails.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.activitydetails.mvp.model.ActivityDetailModel
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView

interface ActivityDetailsView : LseView, BaseEventDetailsView {

    fun displayActivityDetails(item: ActivityDetailModel, position: Int)
    fun markItemAsDone(item: ActivityDetailModel, position: Int)
    fun getDirections(direction: String)
    fun addToCalendar(item: ActivityDetailModel)
}
