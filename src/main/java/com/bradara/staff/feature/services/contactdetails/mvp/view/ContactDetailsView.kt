/*
 * Screen contract a presenter drives to show a contact's details and to pass a phone number or
 * email address on to calling, messaging, Teams or mail.
 */
package com.bradara.staff.feature.services.contactdetails.mvp.view

import com.bradara.staff.feature.services.contactdetails.mvp.model.ContactDetailsModel
import net.grandcentrix.thirtyinch.TiView

interface ContactDetailsView : TiView {
    fun displayDetails(model: ContactDetailsModel)
    fun goToPhoneCall(phoneNumber: String)
    fun goToTeams(emailAddress: String)
    fun goToEmail(emailAddress: String)
    fun goToMessage(phoneNumber: String)

}
