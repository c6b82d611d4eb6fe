/*
 * Android implementation that reads each label from string resources through the stored context on
 * every call, so each result follows that context's current configuration.
 */
package com.bradara.staff.feature.activityplan.resourcemanager

import android.content.Context

import com.bradara.staff.R

class AndroidActivityPlanResourceManager(private val context: Context) : ActivityPlanResourceManager {

    override fun getNonAvailable(): String = context.getString(R.string.activityPlan_na_text)

    override fun getMultipleLocations(): String = context.getString(R.string.activityPlan_multipleLocations_text)

}
