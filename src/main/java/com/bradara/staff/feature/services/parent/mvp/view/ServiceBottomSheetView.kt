/*
 * Navigation and feedback callbacks that the presenter drives on the services bottom sheet.
 * goToMyVenues asks for a count-checked move to venues, while performGoToVenues opens them
 * directly.
 */
package com.bradara.staff.feature.services.parent.mvp.view

import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import net.grandcentrix.thirtyinch.TiView

interface ServiceBottomSheetView : TiView, BaseEventDetailsView {

    fun goToPanel()

    fun goToAccreditation()

    fun goToContacts()

    fun goToRadios()

    fun goToMaps()

    fun goToWiFi()

    fun goToMyVenues()

    fun performGoToVenues()

    fun displaySingleVenueDialog()

    fun goToOpeningHours()

    fun goToUsefulLinks()

    fun goToMyInterests()
}
