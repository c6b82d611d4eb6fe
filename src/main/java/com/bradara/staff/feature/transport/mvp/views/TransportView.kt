/*
 * The contract the presenter drives: the inherited view methods plus displayTransportInfo, which
 * passes the rows, a map of timeline sections and the row index to highlight, with -1 for none.
 */
package com.bradara.staff.feature.transport.mvp.views

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import com.bradara.staff.feature.transport.mvp.models.Transport
import com.bradara.staff.widget.views.TimelineDecorationSection

interface TransportView : LseView, BaseEventDetailsView {
  fun displayTransportInfo(items: List<Transport>,
                           sections: Map<Int, TimelineDecorationSection>,
                           highlightedPosition: Int)
}
