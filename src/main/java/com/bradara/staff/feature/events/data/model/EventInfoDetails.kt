/*
 * Mutable holder for one event's personal info, accommodation flag, travels, transfers and
 * accreditations. The lists start empty and the personal info starts null, so readers must handle
 * both.
 */
package com.bradara.staff.feature.events.data.model

import com.bradara.staff.feature.services.accreditation.mvp.model.Accreditation
import com.bradara.staff.feature.transport.mvp.models.Transfer
import com.bradara.staff.feature.transport.mvp.models.Travel

class EventInfoDetails {
    var eventDetailsPersonalInfo: EventDetailPersonalInfo? = null
    var hasAccommodations = false
    var travels: List<Travel> = ArrayList()
    var transfers: List<Transfer> = ArrayList()
    var accreditationList: List<Accreditation> = ArrayList()
}
