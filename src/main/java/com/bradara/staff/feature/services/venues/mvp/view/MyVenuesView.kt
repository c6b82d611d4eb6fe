package com.bradara.staff.feature.services.venues.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel

/**
 * View for the venues screen; adds item display to the shared loading, success and error states.
 */
interface MyVenuesView : LseView, BaseEventDetailsView {
    /**
     * Display a list of Venue models in the required views
     */
    fun displayItems(items: List<List<MyVenueModel>>)
}
