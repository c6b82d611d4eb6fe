/*
 * Pairs an event id with a mutable list of venue models.
 */
package com.bradara.staff.misc.model

import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel

data class VenueSelectionPreferenceModel(val eventId: Long, val myVenueModels: MutableList<MyVenueModel>)
