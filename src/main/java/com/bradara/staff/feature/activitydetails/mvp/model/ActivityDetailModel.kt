/*
 * Holds one activity's detail values; only the two retrieval flags are var, so they can be changed
 * in place after creation.
 */
package com.bradara.staff.feature.activitydetails.mvp.model

/**
 * Equality and hashCode cover the mutable flags, so flipping one changes equality.
 */
data class ActivityDetailModel(
        val id: Long,
        val date: String,
        val title: String,
        val venueName: String,
        val location: String?,
        val startTime: Long,
        val endTime: Long?,
        val schedule: String,
        val leader: String?,
        val address: String?,
        var canBeRetrieved: Boolean,
        var isRetrieved: Boolean,
        val activityType: Int,
        val siteName: String?,
        val canShowDirection: Boolean,
        val projectName: String?,
        val involvedProjects: List<String>?
)
