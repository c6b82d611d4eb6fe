/*
 * View contract for the activity plan screen, driven by its presenter. It extends LseView and
 * BaseEventDetailsView, so implementations must meet those contracts too. Calls cover paging
 * setup, showing timeline sections, refreshing one item, and moving to item details or the
 * calendar.
 */
package com.bradara.staff.feature.activityplan.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import com.bradara.staff.feature.activityplan.mvp.model.ActivityPlanCalendarModel
import com.bradara.staff.feature.activityplan.mvp.presenter.ActivityPlanPresenter
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import com.bradara.staff.widget.views.TimelineDecorationSection

interface ActivityPlanView : LseView, BaseEventDetailsView {

    fun preparePageConfig(initialPageSize: Int, pageSize: Int)

    fun displaySections(sections: Map<Int, TimelineDecorationSection>, highlightedPosition: Int, pageRequestType: ActivityPlanPresenter.PageRequestType)

    fun refreshItem(position: Int)

    fun openDetails(item: ActivityPlanItem, position: Int)

    fun goToCalendar(calendarModel: ActivityPlanCalendarModel)

}
