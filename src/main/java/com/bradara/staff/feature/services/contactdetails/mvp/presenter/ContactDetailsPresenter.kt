/*
 * Runs the contact details screen. onDataInitialized stores a ContactItem and sends a mapped
 * ContactDetailsModel to the view, and each button handler later reads that stored contact. A
 * handler acts only when the phone number or email it needs exists: it first sends an analytics
 * event, then asks the view to open the matching action. View calls go through sendToView.
 */
package com.bradara.staff.feature.services.contactdetails.mvp.presenter

import com.bradara.staff.feature.services.contactdetails.mvp.model.ContactDetailsModel
import com.bradara.staff.feature.services.contactdetails.mvp.view.ContactDetailsView
import com.bradara.staff.feature.services.contacts.data.model.ContactItem
import com.bradara.staff.feature.services.contacts.inject.ContactsComponent
import com.bradara.staff.standardtaggingplan.ContactDetailsTaggingPlan
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan
import javax.inject.Inject
import javax.inject.Named
import net.grandcentrix.thirtyinch.TiPresenter

class ContactDetailsPresenter(component: ContactsComponent) :
    TiPresenter<ContactDetailsView>(), ContactDetailsTaggingPlan {

    /**
     * Set only by onDataInitialized, so calling a button handler before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contactItem: ContactItem

    @field:[Inject Named("eventAnalyticsName")]
    lateinit var eventAnalyticsName: String

    @field:Inject
    lateinit var taggingPlan: StandardTaggingPlan

    init {
        // Fills eventAnalyticsName and taggingPlan here in the constructor, so they are ready
        // before any send...Event method reads them.
        component.inject(this)
    }

    fun onDataInitialized(contact: ContactItem) {
        this.contactItem = contact
        this.displayDetails(mapToModel(contact))
    }

    /**
     * Does nothing when the contact has no phone number; otherwise the event is sent before the
     * view is asked to dial.
     */
    fun onPhoneButtonClick() {
        contactItem.phoneNumber?.let { phoneNumber ->
            sendCallPressedEvent("${contactItem.firstName} ${contactItem.lastName}")
            goToPhoneCall(phoneNumber)
        }
    }

    fun onMessageButtonClick() {
        contactItem.phoneNumber?.let { phoneNumber ->
            sendMessagePressedEvent("${contactItem.firstName} ${contactItem.lastName}")
            goToMessage(phoneNumber)
        }
    }

    fun onEmailButtonClick() {
        contactItem.email?.let { email ->
            sendEmailPressedEvent("${contactItem.firstName} ${contactItem.lastName}")
            goToEmail(email)
        }
    }

    /**
     * Teams is reached by email address, so a contact without an email makes this a no-op even if
     * the Teams button is shown.
     */
    fun onTeamsButtonClick() {
        contactItem.email?.let { email ->
            sendTeamsPressedEvent("${contactItem.firstName} ${contactItem.lastName}")
            goToTeams(email)
        }
    }

    /**
     * Each event uses category contact_details, an action naming the button, and the injected
     * eventAnalyticsName as the third value.
     */
    override fun sendCallPressedEvent(contactName: String) {
        taggingPlan.sendEvent(
            "contact_details",
            "contact_details_call_click",
            eventAnalyticsName
        )
    }

    override fun sendMessagePressedEvent(contactName: String) {
        taggingPlan.sendEvent(
            "contact_details",
            "contact_details_message_click",
            eventAnalyticsName
        )
    }

    override fun sendEmailPressedEvent(contactName: String) {
        taggingPlan.sendEvent(
            "contact_details",
            "contact_details_email_click",
            eventAnalyticsName
        )
    }

    override fun sendTeamsPressedEvent(contactName: String) {
        taggingPlan.sendEvent(
            "contact_details",
            "contact_details_teams_click",
            eventAnalyticsName
        )
    }

    private fun displayDetails(model: ContactDetailsModel) {
        // With ThirtyInch, sendToView runs the action on the attached view, or holds it until a
        // view attaches.
        this.sendToView { it.displayDetails(model) }
    }

    private fun goToPhoneCall(phoneNumber: String) {
        this.sendToView { it.goToPhoneCall(phoneNumber) }
    }

    private fun goToMessage(phoneNumber: String) {
        this.sendToView { it.goToMessage(phoneNumber) }
    }

    private fun goToEmail(emailAddress: String) {
        this.sendToView { it.goToEmail(emailAddress) }
    }

    private fun goToTeams(emailAddress: String) {
        this.sendToView { it.goToTeams(emailAddress) }
    }

    /**
     * Joins the names with one space, so firstName "A" and lastName "B" give "A B"; isInternal
     * becomes showTeamsButton.
     */
    private fun mapToModel(contact: ContactItem): ContactDetailsModel {
        return ContactDetailsModel(
            contact.firstName + " " + contact.lastName,
            contact.jobTitleName,
            contact.venueName,
            contact.email,
            contact.phoneNumber,
            contact.radioChannels,
            contact.pictureUrl,
            contact.isInternal
        )
    }
}
