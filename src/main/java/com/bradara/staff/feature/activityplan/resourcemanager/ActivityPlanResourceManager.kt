/*
 * Source of the activity plan's not-available and multiple-locations text labels.
 */
package com.bradara.staff.feature.activityplan.resourcemanager

interface ActivityPlanResourceManager {

    fun getNonAvailable(): String

    fun getMultipleLocations(): String

}
