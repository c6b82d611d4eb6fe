package com.bradara.staff.standardtaggingplan

/**
 * Reports each of four contact actions tapped on a contact's details, identified by the contact's
 * name.
 */
interface ContactDetailsTaggingPlan {
    fun sendEmailPressedEvent(contactName: String)
    fun sendCallPressedEvent(contactName: String)
    fun sendMessagePressedEvent(contactName: String)
    fun sendTeamsPressedEvent(contactName: String)
}
