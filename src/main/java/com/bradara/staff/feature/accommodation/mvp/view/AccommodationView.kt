package com.bradara.staff.feature.accommodation.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.accommodationtimeline.mvp.model.AccommodationTimelineModel
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView

/**
 * View contract for one hotel's details, with the dialer, mail and maps actions.
 */
interface AccommodationView : LseView, BaseEventDetailsView {

    fun displayAccommodationDetails(item: AccommodationTimelineModel?)

    fun goToPhoneCall(phoneNumber: String)

    fun sendMail(email: String)

    /**
     * address is a maps search query, its words joined by '+'.
     */
    fun goToMaps(address: String)
}
