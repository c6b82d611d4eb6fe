/*
 * Lists the event details tabs in the order the presenter adds them.
 */
package com.bradara.staff.feature.eventdetails.mvp.presenter

enum class EventDetailsTab {
	TRANSPORT, ACCOMMODATION, ACTIVITY
}
