/*
 * Contract that the bottom sheet fragment implements, adding one navigation call to TiView and
 * BaseEventDetailsView.
 */
package com.bradara.staff.feature.accommodation.mvp.view

import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import net.grandcentrix.thirtyinch.TiView

interface AccommodationDetailsBottomSheetView : TiView, BaseEventDetailsView {

    fun goToDetails()

}
