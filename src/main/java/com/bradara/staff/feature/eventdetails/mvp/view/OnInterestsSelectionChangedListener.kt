/*
 * Callback with no arguments, raised when an interest selection changes; the listener must read
 * the new selection itself.
 */
package com.bradara.staff.feature.eventdetails.mvp.view

interface OnInterestsSelectionChangedListener {
    fun onInterestChanged()
}
