/*
 * Declares the operations a maps screen view must support, on top of the shared event-details and
 * base view contracts.
 */
package com.bradara.staff.feature.services.maps.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import com.bradara.staff.feature.services.maps.mvp.model.MapModel

interface MapsView : LseView, BaseEventDetailsView {
    fun displaySections(sections: Map<Int, String>)
    fun displayItems(items: List<MapModel>)
    fun goToFullScreen(imageUrl: String)
}
