/*
 * View contract for the event-details screen. It covers loading, success and connection-error
 * states, the title and tab headers, and navigation to other screens.
 */
package com.bradara.staff.feature.eventdetails.mvp.view

import com.bradara.staff.feature.eventdetails.mvp.presenter.EventDetailsTab

interface EventDetailsView : BaseEventDetailsView {
    fun showSuccess()
    fun showConnectionError()
    fun updateEventTitle(title: String)
    fun updateHeaders(models: List<EventDetailsTab>)
    fun showLoading()
    /**
     * Venues stay hidden unless a caller passes true.
     */
    fun goToServicesPanel(displayVenues: Boolean = false)
    fun goToTransport()
    fun goToEventList()
    fun goToLogin()
    fun goToActivityPlan()
}
