/*
 * Sets out what a presenter can ask this screen to show: all dates together with a flagged
 * selection, only the flagged selection, or section titles keyed by integer ids.
 */
package com.bradara.staff.feature.services.openinghours.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import com.bradara.staff.feature.services.openinghours.mvp.model.OpeningHoursModel

interface OpeningHoursView : LseView, BaseEventDetailsView {

	fun displayAllDates(dates: Pair<List<OpeningHoursModel>, List<Pair<Boolean, OpeningHoursModel>>>)
	fun displaySelectedDates(dates: List<Pair<Boolean, OpeningHoursModel>>)
	fun displaySections(sections: Map<Int, String>)
}
