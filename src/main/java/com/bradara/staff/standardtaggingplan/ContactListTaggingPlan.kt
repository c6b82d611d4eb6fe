package com.bradara.staff.standardtaggingplan

/**
 * Reports call and contact taps in a list, and the search query typed.
 */
interface ContactListTaggingPlan {
    fun sendCallPressedEvent(contactName: String)
    fun sendContactPressedEvent(contactName: String)
    fun sendSearchContactEvent(searchQuery: String)
}
