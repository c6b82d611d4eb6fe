/*
 * Callback with no arguments, raised when the venue selection changes; the listener must read the
 * new selection itself.
 */
package com.bradara.staff.feature.eventdetails.mvp.view

interface OnVenueSelectionChangedListener {
    fun onVenueSelectionChanged()
}
