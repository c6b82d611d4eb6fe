package com.bradara.staff.feature.services.contacts.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import com.bradara.staff.feature.services.contacts.data.model.ContactItem

/**
 * Contact list screen, driven by the presenter.
 */
interface ContactListView : LseView, BaseEventDetailsView {
    /**
     * Refreshes the displayed list for a search.
     */
    fun clearForSearch()

    /**
     * Configures page loading.
     *
     * @param initialPageSize Initial page size.
     * @param pageSize        Paged requests page size.
     */
    fun preparePageConfig(initialPageSize: Int, pageSize: Int)

    /**
     * Shows more information about a contact.
     *
     * @param contact Contact to show
     */
    fun goToContactDetails(contact: ContactItem)

    /**
     * Opens the dialer with the given phone number
     *
     * @param phoneNumber Phone number
     */
    fun goToPhoneCall(phoneNumber: String)

    /**
     * Called when the chosen venue changes, so the list is rebuilt and loaded again for the new
     * venue.
     */
    fun venueSelectionChanged()
}
