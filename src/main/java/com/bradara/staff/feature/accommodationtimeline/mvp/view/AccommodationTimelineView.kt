/*
 * View contract for the accommodation timeline, extending LseView and BaseEventDetailsView. It
 * renders items with section decorations keyed by list position and one highlighted row, and opens
 * a chosen item's details along with its position.
 */
package com.bradara.staff.feature.accommodationtimeline.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.accommodationtimeline.mvp.model.AccommodationTimelineModel
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import com.bradara.staff.widget.views.TimelineDecorationSection

interface AccommodationTimelineView : LseView, BaseEventDetailsView {
    fun displaySections(items: List<AccommodationTimelineModel>, sections: Map<Int, TimelineDecorationSection>, highlightedPosition: Int)
    fun openDetails(item: AccommodationTimelineModel, position: Int)
}
