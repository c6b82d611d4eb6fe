/*
 * Contract the accreditation presenter calls on its screen: besides the inherited view methods, it
 * receives the whole list and asks for the item at a position to expand.
 */
package com.bradara.staff.feature.services.accreditation.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import com.bradara.staff.feature.services.accreditation.mvp.model.AccreditationModel

interface AccreditationView : LseView, BaseEventDetailsView {

  fun displayAccreditationList(list: List<AccreditationModel>)
  fun expandNextItem(position: Int)
}
