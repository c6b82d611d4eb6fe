/*
 * Bottom sheet view contract: a ThirtyInch view extending BaseEventDetailsView, plus opening the
 * details screen.
 */
package com.bradara.staff.feature.openinghoursdetails.mvp.view

import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import net.grandcentrix.thirtyinch.TiView

interface OpeningHoursDetailsBottomSheetView : TiView, BaseEventDetailsView {

    fun goToDetails()
}
