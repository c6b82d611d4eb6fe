/*
 * Supplies header title strings for the transport, accommodation and activity plan tabs.
 */
package com.bradara.staff.feature.eventdetails.mvp.presenter

interface EventDetailsResourceManager {
	
	val transportHeaderTitle: String
	
	val accommodationsHeaderTitle: String
	
	val activityPlanHeaderTitle: String
}
