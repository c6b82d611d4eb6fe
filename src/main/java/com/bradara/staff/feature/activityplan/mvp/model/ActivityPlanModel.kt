/*
 * Holds one activity plan entry: its date text, its title, and an optional location and city.
 */
package com.bradara.staff.feature.activityplan.mvp.model

data class ActivityPlanModel(
    val date: String,
    val title: String,
    val location: String?,
    val city: String?
)
