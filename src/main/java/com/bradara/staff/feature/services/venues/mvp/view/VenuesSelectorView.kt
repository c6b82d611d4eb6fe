/*
 * Lets a venue selector receive loaded venues and register a callback called with each venue whose
 * selection changes.
 */
package com.bradara.staff.feature.services.venues.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel

interface VenuesSelectorView : LseView {

    fun onVenuesLoaded(venues: kotlin.collections.List<MyVenueModel>)

    fun setSelectionChangedListener(venuesSelectionChangedListener: (venue: MyVenueModel) -> Unit)
}
