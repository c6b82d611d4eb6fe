/*
 * Contract the bottom sheet fragment implements: the BaseEventDetailsView members plus
 * goToDetails, which the presenter triggers.
 */
package com.bradara.staff.feature.activitydetails.mvp.view

import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import net.grandcentrix.thirtyinch.TiView

interface ActivityDetailsBottomSheetView : TiView, BaseEventDetailsView {

    fun goToDetails()
}
