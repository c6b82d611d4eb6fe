/*
 * Declares an opening hours details screen that, on top of LseView and BaseEventDetailsView, shows
 * one OpeningHoursModel and takes a directions string.
 */
package com.bradara.staff.feature.activitydetails.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import com.bradara.staff.feature.services.openinghours.mvp.model.OpeningHoursModel

interface OpeningHoursDetailsView : LseView, BaseEventDetailsView {

    fun displayOpeningHoursDetails(item: OpeningHoursModel)
    fun getDirections(direction: String)
}
