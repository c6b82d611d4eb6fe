/*
 * The contract the services panel presenter uses to send the service list and to ask for
 * navigation to each service destination.
 */
package com.bradara.staff.feature.services.panel.view

import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import com.bradara.staff.feature.services.panel.model.ServicePanelModel

interface ServicePanelView : BaseEventDetailsView {

    fun updateServices(items: List<ServicePanelModel>)

    fun goToAccreditation()
    fun goToContacts()
    fun goToRadios()
    fun goToMaps()
    fun goToWiFi()
    fun goToMyVenues()
    fun goToOpeningHours()
    fun goToUsefulLinks()
    fun goToMyInterests()
}
